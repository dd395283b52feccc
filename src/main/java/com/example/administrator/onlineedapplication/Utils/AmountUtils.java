package com.example.administrator.onlineedapplication.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money conversion between fen (分) and yuan (元).
 */
public class AmountUtils {
    //分转元，保留两位小数，例如 "1234" -> "12.34"；不是数字时抛出 NumberFormatException
    public static String changeF2Y(String amount) {
        return new BigDecimal(amount.trim()).divide(new BigDecimal(100)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
