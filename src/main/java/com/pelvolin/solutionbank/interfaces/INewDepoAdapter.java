/*
 * Position-based calls to open, detail or fetch a ClDepoMain product, plus a currency and
 * calcPercent.
 */
package com.pelvolin.solutionbank.interfaces;

import com.pelvolin.solutionbank.classes.depo.ClDepoMain;

public interface INewDepoAdapter {
	int getCurrency();
	void openProduct(int pos);
	void productDetails(int pos);
	ClDepoMain getProduct(int pos);
	void calcPercent();
}
