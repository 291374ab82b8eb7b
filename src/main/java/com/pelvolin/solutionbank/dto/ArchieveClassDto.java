/*
 * Simple XML mapping for one Transaction entry of the operations history, collected by
 * ArchieveDto. Every child element is optional, so an absent one leaves its field null. The amount
 * is a nested ArchieveAmmountDto, and the authorization parameters are gathered from Parameter
 * elements inside an AuthorizationDetails wrapper. strict=false lets unknown elements pass without
 * failing the parse.
 */
package com.pelvolin.solutionbank.dto;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class ArchieveClassDto {

	@Element(name = "Time", required = false)
	private String time;

	@Element(name = "Id", required = false)
	private String id;

	@Element(name = "ResultText", required = false)
	private String ResultText;

	@Element(name = "TerminalName", required = false)
	private String TerminalName;

	@Element(name = "TerminalTime", required = false)
	private String TerminalTime;

	@Element(name = "ServiceName", required = false)
	private String ServiceName;

	@Element(name = "PersonalAccount", required = false)
	private String PersonalAccount;

	/**
	 * Amount is a nested element: its text and Currency attribute go into ArchieveAmmountDto
	 * rather than into a plain string field.
	 */
	@Element(name = "Amount", required = false)
	private ArchieveAmmountDto ammountDto;
	
	@ElementList(entry = "Parameter", inline = true, required = false)
	@Path("AuthorizationDetails")
	private List<ArchieveLstDto> arrStep;

	@Element(name = "TerminalErrorText", required = false)
	private String TerminalErrorText;

	/**
	 * Simple XML instantiates the class through this no-argument constructor and then fills the
	 * fields reflectively.
	 */
	public ArchieveClassDto() {

	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getResultText() {
		return ResultText;
	}

	public void setResultText(String resultText) {
		ResultText = resultText;
	}

	public String getTerminalName() {
		return TerminalName;
	}

	public void setTerminalName(String terminalName) {
		TerminalName = terminalName;
	}

	public String getTerminalTime() {
		return TerminalTime;
	}

	public void setTerminalTime(String terminalTime) {
		TerminalTime = terminalTime;
	}

	public String getServiceName() {
		return ServiceName;
	}

	public void setServiceName(String serviceName) {
		ServiceName = serviceName;
	}

	public ArchieveAmmountDto getAmmountDto() {
		return ammountDto;
	}

	public void setAmmountDto(ArchieveAmmountDto ammountDto) {
		this.ammountDto = ammountDto;
	}

	public String getPersonalAccount() {
		return PersonalAccount;
	}

	public void setPersonalAccount(String personalAccount) {
		PersonalAccount = personalAccount;
	}

	public List<ArchieveLstDto> getArrStep() {
		return arrStep;
	}

	public void setArrStep(List<ArchieveLstDto> arrStep) {
		this.arrStep = arrStep;
	}

	public String getTerminalErrorText() {
		return TerminalErrorText;
	}

	public void setTerminalErrorText(String terminalErrorText) {
		TerminalErrorText = terminalErrorText;
	}	
}
