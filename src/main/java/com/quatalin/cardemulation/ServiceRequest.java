package com.quatalin.cardemulation;

import com.google.gson.Gson;

import java.util.Map;

public final class ServiceRequest implements ValueLookup<ServiceRequest> {
  public String serviceRequestId;
  
  public String serviceId;
  
  public String serviceData;
  
  @Override
  public ServiceRequest lookup(String response, Class<? extends ServiceRequest> containerType) {
    // JSON keys use the "ID" spelling. A missing key leaves its field null, and a non-string value
    // throws ClassCastException on assignment.
    Map<String, String> serviceResponseData = new Gson().fromJson(response, Map.class);
    ServiceRequest serviceResponse = new ServiceRequest();
    serviceResponse.serviceRequestId = serviceResponseData.get("serviceRequestID");
    serviceResponse.serviceId = serviceResponseData.get("serviceID");
    serviceResponse.serviceData = serviceResponseData.get("serviceData");
    return serviceResponse;
  }
  
  @Override
  public String toString() {
    // Returns Object's default identity string; no fields are printed.
    return super.toString();
  }
}
