package com.mivaro.ble.scale.manager;

import android.text.TextUtils;

import com.mivaro.ble.scale.bean.BodyInfoBean;
import com.mivaro.ble.scale.bean.ResultRange;
import com.mivaro.ble.scale.listener.BodyInfoCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Class: 体脂分析。由体重、阻抗、身高、年龄、性别算出身体成分指标：
 * BMI = 体重 / 身高²；去脂体重用生物电阻抗公式（Sun 等，2003）：
 * 男 -10.68 + 0.65·H²/R + 0.26·W + 0.02·R，女 -9.53 + 0.69·H²/R + 0.17·W + 0.02·R
 * （H 厘米，R 欧姆，W 千克）；体脂率 = (W - 去脂体重) / W；水分约为去脂体重的 73%；
 * 基础代谢用 Mifflin-St Jeor 公式。没有阻抗时只给体重、BMI 和基础代谢。
 */
public class BodyFatAnalyzer {

    private static final BodyFatAnalyzer INSTANCE = new BodyFatAnalyzer();

    public static BodyFatAnalyzer getInstance() {
        return INSTANCE;
    }

    /**
     * @param pid       秤的型号编码
     * @param sex       性别文字（“男”为男性，其余按女性）
     * @param callback  同步回调结果；数据不是数字时回调 onFailure
     */
    public void analyze(String pid, String weight, String impedance, String height, String age, String sex,
                        BodyInfoCallback callback) {
        double w;
        double h;
        int a;
        double r;
        try {
            w = Double.parseDouble(weight);
            h = Double.parseDouble(height);
            a = (int) Double.parseDouble(age);
            r = TextUtils.isEmpty(impedance) ? 0 : Double.parseDouble(impedance);
        } catch (NumberFormatException | NullPointerException e) {
            callback.onFailure("invalid body data: " + e.getMessage());
            return;
        }
        if (w <= 0 || h <= 0) {
            callback.onFailure("invalid body data: weight " + weight + ", height " + height);
            return;
        }
        boolean male = sex != null && (sex.startsWith("男") || "0".equals(sex));
        List<BodyInfoBean> list = new ArrayList<>();

        list.add(indicator("weight", "体重", w, "kg", null, null, null));

        double bmi = w / ((h / 100) * (h / 100));
        list.add(indicator("bmi", "BMI", bmi, "", new double[]{18.5, 24, 28},
                new String[]{"偏瘦", "标准", "偏胖", "肥胖"}, "体重(kg)除以身高(m)的平方"));

        if (r > 0) {
            double h2r = h * h / r;
            double ffm = male ? -10.68 + 0.65 * h2r + 0.26 * w + 0.02 * r
                    : -9.53 + 0.69 * h2r + 0.17 * w + 0.02 * r;
            ffm = Math.max(0, Math.min(ffm, w));
            double fatRate = (w - ffm) / w * 100;
            list.add(indicator("bodyFatRate", "体脂率", fatRate, "%",
                    male ? new double[]{10, 20, 25} : new double[]{20, 30, 35},
                    new String[]{"偏低", "标准", "偏高", "高"}, "脂肪占体重的比例"));
            list.add(indicator("fatFreeMass", "去脂体重", ffm, "kg", null, null, "除脂肪以外的体重"));
            double waterRate = ffm * 0.73 / w * 100;
            list.add(indicator("waterRate", "水分率", waterRate, "%",
                    male ? new double[]{55, 65} : new double[]{45, 60},
                    new String[]{"偏低", "标准", "偏高"}, "身体水分占体重的比例"));
        }

        double bmr = 10 * w + 6.25 * h - 5 * a + (male ? 5 : -161);
        list.add(indicator("bmr", "基础代谢", bmr, "kcal", null, null, "静息状态下一天消耗的热量"));

        callback.onSuccess(toJson(pid, list), list);
    }

    /**
     * lines 是各档的分界值，results 比 lines 多一档；lines 为 null 时不评档。
     */
    private static BodyInfoBean indicator(String key, String name, double value, String unit, double[] lines,
                                          String[] results, String desc) {
        BodyInfoBean bean = new BodyInfoBean();
        bean.setIndicatorKey(key);
        bean.setIndicatorName(name);
        bean.setIndicatorValue(String.format(Locale.US, "%.1f", value));
        bean.setIndicatorUnit(unit);
        bean.setIndicatorDesc(desc);
        if (lines != null) {
            int level = 0;
            while (level < lines.length && value >= lines[level]) {
                level++;
            }
            bean.setIndicatorResult(results[level]);
            StringBuilder line = new StringBuilder();
            List<ResultRange> ranges = new ArrayList<>();
            for (int i = 0; i < results.length; i++) {
                ResultRange range = new ResultRange();
                range.setRangeName(results[i]);
                String low = i == 0 ? "" : String.valueOf(lines[i - 1]);
                String high = i == lines.length ? "" : String.valueOf(lines[i]);
                range.setRangeValue(low + "-" + high);
                ranges.add(range);
                if (i < lines.length) {
                    line.append(i == 0 ? "" : ",").append(lines[i]);
                }
            }
            bean.setIndicatorLine(line.toString());
            bean.setIndicatorResultRange(ranges);
            bean.setIndicatorNote(name + results[level]);
        }
        return bean;
    }

    private static String toJson(String pid, List<BodyInfoBean> list) {
        JSONObject root = new JSONObject();
        try {
            root.put("pid", pid);
            JSONArray array = new JSONArray();
            for (BodyInfoBean bean : list) {
                JSONObject item = new JSONObject();
                item.put("key", bean.getIndicatorKey());
                item.put("name", bean.getIndicatorName());
                item.put("value", bean.getIndicatorValue());
                item.put("unit", bean.getIndicatorUnit());
                item.put("result", bean.getIndicatorResult());
                array.put(item);
            }
            root.put("indicators", array);
        } catch (JSONException e) {
            return "";
        }
        return root.toString();
    }
}
