package com.pelvolin.solutionbank.dto;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * One Parameter of an archived transaction's AuthorizationDetails: its Idx attribute and text.
 */
@Root(name = "Parameter", strict = false)
public class ArchieveLstDto {

	@Attribute(name = "Idx", required = false)
	private String idx;

	@Text(required = false)
	private String value;

	public ArchieveLstDto() {

	}
}
