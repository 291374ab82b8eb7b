package com.pelvolin.solutionbank.nfc.data;

/** Card retail id and its picture URL, kept by HceUtils for the tap-and-go screens. */
public class CardSaveUrlModel {
    private String id;
    private String url;

    public CardSaveUrlModel(String id, String url) {
        this.id = id;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
