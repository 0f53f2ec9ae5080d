/*
 * Holds two row shapes for the local tables: one written field by field through setters, and one
 * read through getters. Neither class parses or requests anything itself.
 */
package com.zalrozo.airbnk_guest.models;

import java.io.Serializable;

/**
 * Entities of the local feature and menu tables (t_virtualdeviceFeaturesAndMenu,
 * t_featuresAndMenu); nothing here is requested from the server.
 */
public class AllInfoApi {

    /**
     * One feature (ftype 0) or menu (ftype 1) row of a virtual device.
     */
    public static class AlldevicefeaturesAndMenuEntity implements Serializable {
        /**
         * Each setter stores its argument as given with no checks, so an ftype other than 0 or 1
         * is kept as is.
         */
        private int fid;
        private String fvirtualDeviceId;
        private String fcode;
        private String fcommandCode;
        private String fcommandVersion;
        private int fstate;
        /**
         * An object that is never given setFtype keeps 0, the feature value.
         */
        private int ftype;

        public void setFid(int fid) {
            this.fid = fid;
        }

        public void setFvirtualDeviceId(String fvirtualDeviceId) {
            this.fvirtualDeviceId = fvirtualDeviceId;
        }

        public void setFcode(String fcode) {
            this.fcode = fcode;
        }

        public void setFcommandCode(String fcommandCode) {
            this.fcommandCode = fcommandCode;
        }

        public void setFcommandVersion(String fcommandVersion) {
            this.fcommandVersion = fcommandVersion;
        }

        public void setFstate(int fstate) {
            this.fstate = fstate;
        }

        public void setFtype(int ftype) {
            this.ftype = ftype;
        }
    }

    /**
     * A feature or menu with its description in each app language.
     */
    public static class AllfeaturesAndMenuEntity implements Serializable {
        /**
         * Holds one description per language suffix. Any text not set stays null, so a caller
         * choosing by language should fall back to another when its text is null.
         */
        private String fdescription_zh;
        private String fdescription_en;
        private String fdescription_es;
        private String fdescription_nb;
        private String fdescription_fr;

        public String getFdescription_zh() {
            return fdescription_zh;
        }

        public String getFdescription_en() {
            return fdescription_en;
        }

        public String getFdescription_es() {
            return fdescription_es;
        }

        public String getFdescription_nb() {
            return fdescription_nb;
        }

        public String getFdescription_fr() {
            return fdescription_fr;
        }
    }
}
