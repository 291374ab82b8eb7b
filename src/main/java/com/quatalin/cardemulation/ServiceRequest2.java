/*
 * Holds a service request's id, service id and data as public strings, built by lookup from a JSON
 * object payload.
 */
package com.quatalin.cardemulation;

import com.google.gson.Gson;

import java.util.Map;

public final class ServiceRequest2 implements ValueLookup<ServiceRequest2>
{

    public String requestId;
    public String serviceId;
    public String serviceData;

    public ServiceRequest2()
    {

    }

    @Override
    public ServiceRequest2 lookup(String payload, Class<? extends ServiceRequest2> clazz)
    {
        Gson gson = new Gson();
        // The payload is parsed into a raw Map, so the JSON key serviceRequestId fills requestId
        // and a missing key leaves its field null. A non-string value, such as 5 parsed as a
        // Double, fails with ClassCastException on assignment. The clazz argument is not used.
        Map<String, String> request = gson.fromJson(payload, Map.class);
        ServiceRequest2 impl = new ServiceRequest2();
        impl.requestId = request.get("serviceRequestId");
        impl.serviceId = request.get("serviceId");
        impl.serviceData = request.get("serviceData");
        return impl;
    }

    @Override
    public String toString()
    {
        return super.toString();
    }
}
