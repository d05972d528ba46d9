/*
 * Describes one extra input field of a payment form, such as its element type, label, message and
 * value, with every property held as a string. parseJson fills an instance from JSON, and
 * getJSONStringForList writes a list of instances back out as a JSON array string. Instances also
 * round-trip through a compact text form: toString writes eight name=value pairs joined by colons,
 * and praseBean reads them back by position. Both text methods depend on the same fixed field
 * order, so adding or reordering a field means changing both.
 */
package com.mivaro.epa_plugin.mobile_charge.bean;

import com.mivaro.epa_plugin.utils.Logger;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据实体类
 *
 */
public class ModeExtensionBean implements Serializable {

    private String cancellateField;

    private String elementType;

    private String id;

    private String lable;

    private String message;

    private String queryField;

    private String reg;

    private String value;


    /**
     * isNull is true for a missing key and for a JSON null, so in both cases the field keeps its
     * current value; any other value is read as text, so a number 1 becomes "1".
     */
    public void parseJson(JSONObject jsonobj) throws JSONException {

        if (!jsonobj.isNull("cancellateField")) {
            cancellateField = jsonobj.getString("cancellateField");
        }

        if (!jsonobj.isNull("elementType")) {
            elementType = jsonobj.getString("elementType");
        }

        if (!jsonobj.isNull("id")) {
            id = jsonobj.getString("id");
        }

        if (!jsonobj.isNull("lable")) {
            lable = jsonobj.getString("lable");
        }

        if (!jsonobj.isNull("message")) {
            message = jsonobj.getString("message");
        }

        if (!jsonobj.isNull("queryField")) {
            queryField = jsonobj.getString("queryField");
        }

        if (!jsonobj.isNull("reg")) {
            reg = jsonobj.getString("reg");
        }

        if (!jsonobj.isNull("value")) {
            value = jsonobj.getString("value");
        }
    }


    public String getCancellateField() {
        return cancellateField;
    }

    public void setCancellateField(String cancellateField) {
        this.cancellateField = cancellateField;
    }

    public String getElementType() {
        return elementType;
    }

    public void setElementType(String elementType) {
        this.elementType = elementType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getQueryField() {
        return queryField;
    }

    public void setQueryField(String queryField) {
        this.queryField = queryField;
    }

    public String getReg() {
        return reg;
    }

    public void setReg(String reg) {
        this.reg = reg;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * List转换为json字符串
     */
    public static String getJSONStringForList(List<ModeExtensionBean> extList) {
        // A null or empty list gives the empty string, not "[]".
        String result = "";
        if (extList != null && extList.size() != 0) {

            int size = extList.size();
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < size; i++) {
                // Android's JSONObject.put removes the key when the value is null, so an unset
                // field is left out of its element rather than written as null.
                JSONObject jsonobj = new JSONObject();
                ModeExtensionBean modeInfo = extList.get(i);

                try {
                    jsonobj.put("cancellateField", modeInfo.getCancellateField());
                    jsonobj.put("elementType", modeInfo.getElementType());
                    jsonobj.put("id", modeInfo.getId());
                    jsonobj.put("lable", modeInfo.getLable());
                    jsonobj.put("message", modeInfo.getMessage());
                    jsonobj.put("queryField", modeInfo.getQueryField());
                    jsonobj.put("reg", modeInfo.getReg());
                    jsonobj.put("value", modeInfo.getValue());
                } catch (Exception e) {
                    Logger.e(e);
                }
                // Each element is logged at both error and info level, and the whole array is
                // logged once more below.
                Logger.e("666", "ext1List json=" + jsonobj.toString());
                Logger.i("ext1List json:", jsonobj.toString());
                jsonArray.put(jsonobj);
            }

            Logger.i("ext1List:", jsonArray.toString());
            // The result is the compact JSON array, with one object per list entry in list order.
            result = jsonArray.toString();
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        try {
            // Each value is URL-encoded, so a colon or equals sign inside it becomes %3A or %3D
            // and cannot split a pair; for example, the value a:b is written as a%3Ab.
            stringBuffer.append("cancellateField").append("=")
                    .append(URLEncoder.encode(cancellateField, "utf-8")).append(":");
            stringBuffer.append("elementType").append("=")
                    .append(URLEncoder.encode(elementType, "utf-8")).append(":");
            stringBuffer.append("id").append("=")
                    .append(URLEncoder.encode(id, "utf-8")).append(":");
            stringBuffer.append("lable").append("=")
                    .append(URLEncoder.encode(lable, "utf-8")).append(":");
            stringBuffer.append("message").append("=")
                    .append(URLEncoder.encode(message, "utf-8")).append(":");
            stringBuffer.append("queryField").append("=")
                    .append(URLEncoder.encode(queryField, "utf-8")).append(":");
            stringBuffer.append("reg").append("=")
                    .append(URLEncoder.encode(reg, "utf-8")).append(":");
            // The last pair has no trailing colon, which gives exactly eight colon-separated
            // parts.
            stringBuffer.append("value").append("=")
                    .append(URLEncoder.encode(value, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            // If encoding fails, the text built so far is returned.
            Logger.e(e.getMessage());
        }
        return stringBuffer.toString();
    }

    /**
     * Reads the toString form by position, not by name: part 0 is cancellateField and part 7 is
     * value, and the name written before = is ignored.
     */
    public static ModeExtensionBean praseBean(String str) {
        ModeExtensionBean bean = new ModeExtensionBean();
        // Because toString encodes every value, the only colons left in the text are the
        // separators.
        String[] valueLevels = str.split(":");
        try {
            // An empty value splits into one piece: "id=" gives just ["id"], so the field becomes
            // "" rather than null, while "id=7" gives two pieces and stores "7".
            if (valueLevels[0].split("=").length == 2) {
                bean.cancellateField = URLDecoder.decode(valueLevels[0].split("=")[1], "utf-8");
            } else {
                bean.cancellateField = "";
            }

            if (valueLevels[1].split("=").length == 2) {
                bean.elementType = URLDecoder.decode(valueLevels[1].split("=")[1], "utf-8");
            } else {
                bean.elementType = "";
            }

            if (valueLevels[2].split("=").length == 2) {
                bean.id = URLDecoder.decode(valueLevels[2].split("=")[1], "utf-8");
            } else {
                bean.id = "";
            }

            if (valueLevels[3].split("=").length == 2) {
                bean.lable = URLDecoder.decode(valueLevels[3].split("=")[1], "utf-8");
            } else {
                bean.lable = "";
            }

            if (valueLevels[4].split("=").length == 2) {
                bean.message = URLDecoder.decode(valueLevels[4].split("=")[1], "utf-8");
            } else {
                bean.message = "";
            }

            if (valueLevels[5].split("=").length == 2) {
                bean.queryField = URLDecoder.decode(valueLevels[5].split("=")[1], "utf-8");
            } else {
                bean.queryField = "";
            }

            if (valueLevels[6].split("=").length == 2) {
                bean.reg = URLDecoder.decode(valueLevels[6].split("=")[1], "utf-8");
            } else {
                bean.reg = "";
            }

            // Decoding reverses toString's encoding, so a stored a%3Ab becomes a:b again.
            if (valueLevels[7].split("=").length == 2) {
                bean.value = URLDecoder.decode(valueLevels[7].split("=")[1], "utf-8");
            } else {
                bean.value = "";
            }

        } catch (UnsupportedEncodingException e) {
            Logger.e(e.getMessage());
        }
        return bean;
    }
}
