/*
 * Client for two remote-management endpoints. Each request method passes its body to the inherited
 * post with a fixed path and returns the HTTPResponse unchanged.
 */
package com.quatalin.cardemulation;

import android.content.Context;

import com.quatalin.hce.http.HTTPClient;
import com.quatalin.hce.http.HTTPResponse;

public class RemoteMngtClient extends BaseHttpApi {
  public HTTPResponse requestRemoteMngtAuth(AuthRequest request) {
    return post("/v2/remoteMngtAuth", request);
  }

  public HTTPResponse requestRemoteMngtProof(ProofRequest request) {
    return post("/v2/remoteMngtProof", request);
  }

  public RemoteMngtClient(HTTPClient httpClient, ClientSettings settings, Context context) {
    super(httpClient, settings, context);
  }
}
