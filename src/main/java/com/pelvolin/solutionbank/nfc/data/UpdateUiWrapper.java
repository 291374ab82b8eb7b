package com.pelvolin.solutionbank.nfc.data;

/**Эвент, вызываемый для обновления интерфейса*/
public class UpdateUiWrapper {
    /**
     * Carries no data. The event type alone signals the UI refresh.
     */
    public UpdateUiWrapper() {
    }
}
