/*
 * Background task that posts an ERIP id as JSON to the service-tree URL and parses the reply into
 * an EripTreeResponseDto, which callers read after the task finishes.
 */
package com.pelvolin.solutionbank.epos;

import android.content.Context;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.utils.OkHttpHelper;
import com.google.gson.Gson;

public class ServiceTreeTask extends BaseTask {

    private String eripId;

    public ServiceTreeTask(Context cnt, String sessionId, String eripId) {
        super(cnt, sessionId);

        this.eripId = eripId;
    }

    /**
     * Stays null until doInBackground succeeds; callers read it through getResponseDto.
     */
    EripTreeResponseDto responseDto;

    @Override
    protected Boolean doInBackground(Void... params) {

        Gson gson = new Gson();

        EripTreeRequestDto eripTreeRequestDto = new EripTreeRequestDto(eripId);

        try {
            String response = OkHttpHelper.getStringResponse(Constants.URL_GET_SERVICE_TREE, gson.toJson(eripTreeRequestDto), sessionId);
            responseDto = gson.fromJson(response, EripTreeResponseDto.class);
            return true;
        } catch (UrlErr urlErr) {

            // A UrlErr keeps the error object and its own message and clears bSend. Any other
            // failure, including a Gson parse error, sets bSend and shows the generic server error
            // string.
            this.urlErr = urlErr;
            builder.setLength(0);
            builder.append(urlErr.getMessage());
            bSend = false;

            return false;
        }catch (Exception e) {
            bSend = true;
            builder.setLength(0);
            builder.append(getContext().getString(R.string.serverErr));
            return false;
        }
    }

    public EripTreeResponseDto getResponseDto() {
        return responseDto;
    }
}
