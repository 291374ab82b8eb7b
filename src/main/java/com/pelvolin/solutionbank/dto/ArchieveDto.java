/*
 * Simple XML root for the operations history: collects every Transaction element under
 * OperationsHistory/TransactionList into ArchieveClassDto entries. The list is left null when that
 * path is absent.
 */
package com.pelvolin.solutionbank.dto;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class ArchieveDto {

	@ElementList(entry = "Transaction", inline = true, required = false)
	@Path("OperationsHistory/TransactionList")
	private List<ArchieveClassDto> arrStep;

	public ArchieveDto() {

	}

	public List<ArchieveClassDto> getArrStep() {
		return arrStep;
	}

	public void setArrStep(List<ArchieveClassDto> arrStep) {
		this.arrStep = arrStep;
	}

}
