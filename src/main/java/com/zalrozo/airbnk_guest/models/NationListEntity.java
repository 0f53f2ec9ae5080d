/*
 * Holds one country row of the calling-code list and parses the reply of NationListApi into such
 * rows. Parsed rows get their names and code from JSON. The two constructors build list rows by
 * hand: a header row from a letter, or a copy of a parsed row with a new type. type, which Gson
 * fills only if the reply has such a key, is what the adapter uses to tell rows apart.
 */
package com.zalrozo.airbnk_guest.models;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * A country with its calling code, from NationListApi. type is the list row kind set by the
 * adapter; a header row carries its letter in nameCn.
 */
public class NationListEntity {
    private String nameCn;
    private String nameEn;
    private String nationCode;
    private int type;

    /**
     * Builds a header row. nameEn and nationCode stay null, so code reading them must check the
     * type first.
     */
    public NationListEntity(String nameCn, int type) {
        this.nameCn = nameCn;
        this.type = type;
    }

    /**
     * Copies the three text fields of another row and sets a new type. The source row is left
     * unchanged.
     */
    public NationListEntity(NationListEntity entity, int type) {
        this.nameCn = entity.nameCn;
        this.nameEn = entity.nameEn;
        this.nationCode = entity.nationCode;
        this.type = type;
    }

    /**
     * A non-String reply, "" or "[]", a null Gson result and malformed JSON (printed) all give a
     * new empty list. Parsed rows have type 0 unless the JSON carries a type key.
     */
    public static List<NationListEntity> getEntityFromNet(Object object) {
        if (object instanceof String) {
            String objectStr = (String) object;
            if (!TextUtils.isEmpty(objectStr) && objectStr.length() > 2) {
                try {
                    Gson gson = new Gson();
                    List<NationListEntity> itemModelList = gson.fromJson(objectStr, new TypeToken<List<NationListEntity>>() {}.getType());
                    if (itemModelList != null) {
                        return itemModelList;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return new ArrayList<>();
    }

    public String getNameCn() {
        return nameCn;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getNationCode() {
        return nationCode;
    }

    public int getType() {
        return type;
    }
}
