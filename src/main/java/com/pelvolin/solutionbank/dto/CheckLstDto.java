/*
 * Renders a duplicate-check response the same way as CheckLst1Dto: header and footer lines come
 * from CheckDuplicate and errors from Error, but getText returns no status.
 */
package com.pelvolin.solutionbank.dto;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class CheckLstDto {

    @ElementList(entry = "CheckLine", inline = true, required = false)
    @Path("CheckDuplicate/CheckHeader")
    private List<String> arrServiceTree = null;

    @ElementList(entry = "CheckLine", inline = true, required = false)
    @Path("CheckDuplicate/CheckFooter")
    private List<String> arrService;

    @ElementList(entry = "ErrorLine", inline = true, required = false)
    @Path("Error")
    private List<String> arrErr;


	 /**
	  * Overwrites str. Error lines take precedence and end the call; otherwise it writes "no
	  * check" when both lists are null, or else the header lines followed by the footer lines,
	  * each with a newline. A list that is present but empty adds nothing, so the result can be an
	  * empty string.
	  */
	 public void getText(StringBuilder str)
	 {
		 str.setLength(0);
		 int i,k;
		 if(arrErr!=null)
		 {
			 for(i=0,k=arrErr.size();i<k;i++)
			 {
				 str.append(arrErr.get(i));
				 str.append("\n");
			 }
			 return;
		 }
		 if(arrServiceTree==null && arrService==null)
		 {
			 str.append("no check");
			 return;
		 }
		 if(arrServiceTree!=null)
		 {
			 for(i=0,k=arrServiceTree.size();i<k;i++)
			 {
				 str.append(arrServiceTree.get(i));
				 str.append("\n");
			 }
		 }
		 if(arrService!=null)
		 {
			 for(i=0,k=arrService.size();i<k;i++)
			 {
				 str.append(arrService.get(i));
				 str.append("\n");
			 }
		 }
	 }
}
