/*
 * Wraps an amount held internally in fen (hundredths of a yuan) as a BigDecimal; each arithmetic
 * method returns a new instance, and yuan values are derived by dividing by 100.
 */
package com.galravia.snake.common;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * 人民币(RMB)辅助类，用于将人民币分为单位的值转换为人民币元为单位的值
 */
public class MoneyAssistant
{
    private BigDecimal rmbFen;

    private MoneyAssistant(BigDecimal rmbFen){
        this.rmbFen = rmbFen;
    }

    /**
     * 从人民币分为单位的值生成对象
     * @param rmbFen 人民币分单位的值
     */
    public static MoneyAssistant createFromRMBFen(BigDecimal rmbFen){
        return new MoneyAssistant(rmbFen);
    }

    /**
     * 从人民币元为单位的值生成对象
     * @param rmbYuan 人民币元单位的值
     */
    public static MoneyAssistant createFromRMBYuan(BigDecimal rmbYuan){
        return new MoneyAssistant(rmbYuan.multiply(new BigDecimal(100)));
    }

    public MoneyAssistant divide(BigDecimal other){
        // DECIMAL128 keeps 34 significant digits with half-even rounding, so non-terminating
        // quotients such as 1000/3 do not throw; a zero divisor still does.
        return new MoneyAssistant(rmbFen.divide(other, MathContext.DECIMAL128));
    }

    /**
     * 除法
     * @param other 即除数
     */
    public BigDecimal divide(MoneyAssistant other){
        int precision = 2;//有效数字位数
        RoundingMode roundingMode = RoundingMode.HALF_DOWN;//五舍六入
        MathContext mc = new MathContext(precision, roundingMode);
        // Only 2 significant digits are kept, with HALF_DOWN rounding: 125/100 = 1.25 gives 1.2,
        // and 1000/3 gives 3.3E+2.
        return rmbFen.divide(other.rmbFen, mc);
    }

    /**
     * 乘法
     * @param other 乘数
     */
    public MoneyAssistant multiply(BigDecimal other){
        return new MoneyAssistant(rmbFen.multiply(other));
    }

    /**
     * 减法
     * @param other 减数
     */
    public MoneyAssistant substract(BigDecimal other){
        return new MoneyAssistant(rmbFen.subtract(other));
    }

    /**
     * 之前的值是分的话，返回的值就是分
     */
    public BigDecimal valueOfRMBFen(){
        return this.rmbFen;
    }

    /**
     * 之前的值是分的话，转换为元，返回元的值
     */
    public BigDecimal valueOfRMBYuan(){
        // Division by 100 always terminates, so this exact form cannot throw; 1234 fen yields
        // 12.34.
        return rmbFen.divide(new BigDecimal(100));
    }
}
