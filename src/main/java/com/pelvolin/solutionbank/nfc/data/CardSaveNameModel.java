package com.pelvolin.solutionbank.nfc.data;

/** Card retail id and its name, kept by HceUtils for the tap-and-go screens. */
public class CardSaveNameModel {
    private String id;
    private String name;

    public CardSaveNameModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
