package com.quatalin.cardemulation;

import android.app.Application;

import com.pelvinex.cbp.sdk.facade.DasDeviceInfo;
import com.pelvinex.cbp.sdk.facade.EnrollDeviceDasRequest;
import com.pelvinex.cbp.sdk.facade.VisaPaymentSDK;

public class DasRequestFactory {
    private final CardRepository repository;
    private final Application application;

    @ConstructorInject
    DasRequestFactory(CardRepository repository, Application application) {
        this.repository = repository;
        this.application = application;
    }

    /**
     * Checks run in this order: info, app id, then SDK. Each failure throws RuntimeException
     * before the SDK is called.
     */
    public EnrollDeviceDasRequest createEnrollRequest(DasDeviceInfo info, String vtsClientAppID) {
        if (info == null) {
            throw new RuntimeException("EnrollDeviceDasRequest: info is null");
        }
        if (vtsClientAppID == null) {
            throw new RuntimeException("EnrollDeviceDasRequest: vtsClientAppID is null");
        }
        // Fetched from the repository on every call and may be null.
        VisaPaymentSDK visa = repository.getVisaSdk();
        if (visa == null) {
            throw new RuntimeException("EnrollDeviceDasRequest: VTS is null");
        }
        return visa.constructEnrollDeviceDasRequest(
                application,
                info,
                vtsClientAppID
        );
    }
}
