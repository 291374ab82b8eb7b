package com.pelvolin.solutionbank.classes;

//класс для передачи идентификатора операции и базового идентификатора изображения,
// которое используется в списке историй операций. Используйте для отображения информации об операции.
public class ClCardOper {

    private byte id;
    private int resId;
    private int nameId;
    private String cardId;

    /**
     * The argument order is id, nameId, resId, not the field order. cardId stays null until
     * setCardId is called.
     */
    public ClCardOper(byte id, int nameId, int resId){
        this.id = id;
        this.nameId = nameId;
        this.resId = resId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public byte getId() {
        return id;
    }

    public int getResId() {
        return resId;
    }

    public int getNameId() {
        return nameId;
    }

    public String getCardId() {
        return cardId;
    }
}
