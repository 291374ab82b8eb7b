/*
 * Per-position load and reset of info, plus setItogo with a currency string.
 */
package com.pelvolin.solutionbank.interfaces;

public interface IOneClick {
    void loadInfo(int pos);
    void resetInfo(int pos);
    void setItogo(String currency, String itogo);
}
