/*
 * Holds the startup settings response: Gson parses the top-level data object into the nested Data
 * class, whose fields carry contact links, store flags, version numbers and other settings.
 * StartModel begins with an empty Data, so getData returns null only when the JSON holds an
 * explicit null for data or setData is given null. Only Data implements Serializable, so it is
 * Data, not the wrapper, that Java serialization can write.
 */
package com.dorteren.smartinsta.Model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class StartModel {

    @SerializedName("data")
    private Data data = new Data();

    public final Data getData() {
        return this.data;
    }

    public final void setData(Data data) {
        this.data = data;
    }

    /**
     * Static nested, so Gson can build it without an outer StartModel instance; every field is a
     * String or a boxed type and is null when its key is absent.
     */
    public static final class Data implements Serializable {

        /**
         * A String, not a number, so numeric comparison needs parsing first, and parsing null
         * throws.
         */
        @SerializedName("max_price_show")
        private String maxPriceShow;

        /**
         * Boxed Integer; null when gift_credit_amount is absent.
         */
        @SerializedName("gift_credit_amount")
        private Integer giftCreditAmount;

        /**
         * The support and social link fields are plain Strings copied as sent; none is checked or
         * formatted here.
         */
        @SerializedName("support_link")
        private String supportLink;

        @SerializedName("support_whatsapp")
        private String supportWhatsapp;

        /**
         * A Boolean with three states: true, false and null for an absent key;
         * Boolean.TRUE.equals(getStatus()) treats null as false without unboxing.
         */
        @SerializedName("status")
        private Boolean status;

        /**
         * Both version fields are boxed Integers; comparing one with an int unboxes it, so null
         * here throws NullPointerException. A latest_version of 12 and a latest_valid_version of
         * 10 arrive as two independent values; nothing here relates them.
         */
        @SerializedName("latest_valid_version")
        private Integer latestValidVersion;

        /**
         * The JSON key is spelled cafebazar while the field is cafeBazaar; only the annotation
         * string must match the server key, so keep it when renaming the field. This flag and
         * galaxy_store, myket and google_play are nullable Booleans.
         */
        @SerializedName("cafebazar")
        private Boolean cafeBazaar;

        @SerializedName("zarinpal_merchant_id")
        private String zarinpalMerchant;

        @SerializedName("site_download_link")
        private String downloadLink;

        @SerializedName("telegram_channel")
        private String telegramChannel;

        @SerializedName("latest_version")
        private Integer latestVersion;

        @SerializedName("galaxy_store")
        private Boolean galaxyStore;

        @SerializedName("instagram_page")
        private String instagramPage;

        @SerializedName("myket")
        private Boolean myket;

        /**
         * Read from market_package_name although the field is packageName; the annotation decides
         * which key fills it.
         */
        @SerializedName("market_package_name")
        private String packageName;

        @SerializedName("google_play")
        private Boolean googlePlay;

        @SerializedName("support_telegram")
        private String supportTelegram;

        public final Boolean getCafeBazaar() {
            return this.cafeBazaar;
        }

        public final String getDownloadLink() {
            return this.downloadLink;
        }

        public final Boolean getGalaxyStore() {
            return this.galaxyStore;
        }

        public final Integer getGiftCreditAmount() {
            return this.giftCreditAmount;
        }

        public final Boolean getGooglePlay() {
            return this.googlePlay;
        }

        public final String getInstagramPage() {
            return this.instagramPage;
        }

        public final Integer getLatestValidVersion() {
            return this.latestValidVersion;
        }

        public final Integer getLatestVersion() {
            return this.latestVersion;
        }

        public final String getMaxPriceShow() {
            return this.maxPriceShow;
        }

        public final Boolean getMyket() {
            return this.myket;
        }

        public final String getPackageName() {
            return this.packageName;
        }

        public final Boolean getStatus() {
            return this.status;
        }

        public final String getSupportLink() {
            return this.supportLink;
        }

        public final String getSupportTelegram() {
            return this.supportTelegram;
        }

        public final String getSupportWhatsapp() {
            return this.supportWhatsapp;
        }

        public final String getTelegramChannel() {
            return this.telegramChannel;
        }

        public final String getZarinpalMerchant() {
            return this.zarinpalMerchant;
        }

        public final void setCafeBazaar(Boolean cafeBazaar) {
            this.cafeBazaar = cafeBazaar;
        }

        public final void setDownloadLink(String downloadLink) {
            this.downloadLink = downloadLink;
        }

        public final void setGalaxyStore(Boolean galaxyStore) {
            this.galaxyStore = galaxyStore;
        }

        public final void setGiftCreditAmount(Integer giftCreditAmount) {
            this.giftCreditAmount = giftCreditAmount;
        }

        public final void setGooglePlay(Boolean googlePlay) {
            this.googlePlay = googlePlay;
        }

        public final void setInstagramPage(String instagramPage) {
            this.instagramPage = instagramPage;
        }

        public final void setLatestValidVersion(Integer latestValidVersion) {
            this.latestValidVersion = latestValidVersion;
        }

        public final void setLatestVersion(Integer latestVersion) {
            this.latestVersion = latestVersion;
        }

        public final void setMaxPriceShow(String maxPriceShow) {
            this.maxPriceShow = maxPriceShow;
        }

        public final void setMyket(Boolean myket) {
            this.myket = myket;
        }

        public final void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public final void setStatus(Boolean status) {
            this.status = status;
        }

        public final void setSupportLink(String supportLink) {
            this.supportLink = supportLink;
        }

        public final void setSupportTelegram(String supportTelegram) {
            this.supportTelegram = supportTelegram;
        }

        public final void setSupportWhatsapp(String supportWhatsapp) {
            this.supportWhatsapp = supportWhatsapp;
        }

        public final void setTelegramChannel(String telegramChannel) {
            this.telegramChannel = telegramChannel;
        }

        public final void setZarinpalMerchant(String zarinpalMerchant) {
            this.zarinpalMerchant = zarinpalMerchant;
        }
    }
}
