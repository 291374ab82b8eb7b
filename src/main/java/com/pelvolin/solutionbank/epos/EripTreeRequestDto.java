/*
 * Gson request body holding one ERIP id, serialized under the exposed key "eripId".
 */
package com.pelvolin.solutionbank.epos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EripTreeRequestDto {
    @SerializedName("eripId")
    @Expose
    String eripId;

    public EripTreeRequestDto(String eripId) {
        this.eripId = eripId;
    }
}
