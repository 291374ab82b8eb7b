/*
 * Converts an amount using the first rate whose buy id matches the currency's code, multiplying by
 * buy amount divided by scale and rounding to two places half-even. A null list or no match gives
 * 0, and a scale of 0 counts as 1. Example: amount 10.5 with buy amount 300 and scale 100 gives
 * 31.50.
 */
package com.pelvolin.solutionbank.utils;

import com.pelvolin.solutionbank.enums.enumCurrency;
import com.pelvolin.solutionbank.units.Rate;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class UtilsPfm {
    public static double getAmount(double amount, String codeCurrency, List<Rate> cursArrayList){
        if (cursArrayList == null)
            return 0;

        int sizeCountCurrency = cursArrayList.size();
        // valueOf throws IllegalArgumentException when the string names no enum constant.
        int code = enumCurrency.valueOf(codeCurrency).getCode();
        for (int i = 0; i < sizeCountCurrency; i++) {
            Rate cl =  cursArrayList.get(i);
            if (cl.getBuy_good_id() == code) {
                return new BigDecimal(amount*(cl.getBuy_amount()/(cl.getScale()==0?1:cl.getScale()))).setScale(2, RoundingMode.HALF_EVEN).doubleValue();
            }
        }
            return 0;
        }
    }
