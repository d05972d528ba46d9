package com.mivaro.ble.scale.calculate;

import com.mivaro.ble.scale.callback.BodyInfoCallback;
import com.mivaro.ble.scale.manager.BodyFatAnalyzer;

/**
 * Class: 由称重数据重新计算身体成分（换成员时用），计算交给 BodyFatAnalyzer。
 */
public class BodyDataCalculator {

    private static final BodyDataCalculator INSTANCE = new BodyDataCalculator();

    public static BodyDataCalculator getInstance() {
        return INSTANCE;
    }

    public void calculateBodyInfo(String pid, String weight, String impedance, String height, String age,
                                  String sex, BodyInfoCallback callback) {
        BodyFatAnalyzer.getInstance().analyze(pid, weight, impedance, height, age, sex, callback);
    }
}
