/*
 * Holds one set of remote configuration values as plain strings. One of three constructors fills
 * it once, and it is then read only through getters, with no setters. The two long constructors
 * fill the full record: the second delegates to the first and then adds moneDataStartOrNot. The
 * 14-argument constructor fills only the list, colour, image-loading, app-use text,
 * download-other-apk and top-message values. Any field a constructor leaves out stays null, so
 * which getters can return null depends on the constructor that built the object.
 */
package player.limitedtech.jazze.Adapter;

// The app's settings record (ad ids, flags, texts), built from the backend's mix data.
public class MixList {

    /**
     * Every field is a String, so ids, URLs, sizes and on/off switches all arrive as text. The
     * declaration order from id through newInfoShowIconOrNot matches the parameter order of the
     * two long constructors, which helps when checking a call site argument by argument.
     */
    private String id, appName, appSize, appSizeUrl;
    private String finalAppCloseAnyText, finalAppCloseAppName, finalAppCloseButtonText, finalAppCloseContact;
    private String finalAppCloseDownloadLink, finalAppCloseDownloadLocation, finalAppCloseDownloadThroughButtonLink, finalAppCloseFlag;
    private String finalAppCloseSubTitle, finalAppCloseTitle, shareBoxApkFileName, shareBoxValue;
    private String topMessagesMessage, topMessageText, topMessageValue, admobAdLayout;
    private String admobAppClose, admobAppodealid, admobBannerid, admobDatabaseUse;
    /**
     * The ...ShowOrNot and ...UseOrNot values hold whatever text the source supplied. Nothing here
     * turns them into booleans, so each reader decides for itself which strings mean on.
     */
    private String admobDownloadButtonShowOrNot, admobForPathFirebaseUseOrNot, admobInterstitialid, admobMovieParts;
    private String admobNativeid, admobPathUrl, admobPlayerSuggestionList, appMobSuggestionList;
    private String admobUrlPath, admobVideoid, admobWebSeriesSeason, appCloseImageUrl;
    private String appCloseText, appCloseValue, appDownloadLinklink, appDownloadLinkShowOrNot;
    private String appVersionAppName, appVersionBackButtonPress, appVersionFlag, appVersionImageUrl;
    private String appVersionPlayStoreUpdateShow, appVersionShowDialogBoxOrNot, appVersionSize, appVersionText;
    private String appVersionUrl, appVersionValue, downloadOtherApkFileApkUrl, downloadOtherApkFileAppName;
    private String downloadOtherApkFileText, downloadOtherApkFileValue, navigationSliderPosterImageUrl, newInstructionDialogBoxImageUrl;
    private String newInstructionDialogBoxText, newInstructionDialogBoxValue, onlyLatestListValue, onlyLatestListWebSeriesValue;
    private String shareImageImageUrl, shareImageShareText, showRatingBoxValue, newInformationTitle;
    /**
     * moneDataStartOrNot is filled only by the 68-argument constructor. Objects built by either of
     * the other two constructors return null for it.
     */
    private String newInformationMessage, newInformationImageUrl, newInfoShowIconOrNot, moneDataStartOrNot;
    /**
     * These four fields, together with appText and appMessage on the next line, are set only by
     * the 14-argument constructor. Both long constructors leave them null.
     */
    private String appColorValue, glideImageLoadValue, loadImageWithColorName, appUseOrNotValue;
    private String appText, appMessage;

    /**
     * Copies its 67 arguments one to one into the fields of the same names, in declaration order
     * from id through newInfoShowIconOrNot. Because every parameter is a String, two swapped
     * arguments still compile and silently land in the wrong fields, so call sites must follow
     * this order exactly.
     */
    public MixList(String id, String appName, String appSize, String appSizeUrl,
                   String finalAppCloseAnyText, String finalAppCloseAppName, String finalAppCloseButtonText, String finalAppCloseContact,
                   String finalAppCloseDownloadLink, String finalAppCloseDownloadLocation, String finalAppCloseDownloadThroughButtonLink, String finalAppCloseFlag,
                   String finalAppCloseSubTitle, String finalAppCloseTitle, String shareBoxApkFileName, String shareBoxValue,
                   String topMessagesMessage, String topMessageText, String topMessageValue, String admobAdLayout,
                   String admobAppClose, String admobAppodealid, String admobBannerid, String admobDatabaseUse,
                   String admobDownloadButtonShowOrNot, String admobForPathFirebaseUseOrNot, String admobInterstitialid, String admobMovieParts,
                   String admobNativeid, String admobPathUrl, String admobPlayerSuggestionList, String appMobSuggestionList,
                   String admobUrlPath, String admobVideoid, String admobWebSeriesSeason, String appCloseImageUrl,
                   String appCloseText, String appCloseValue, String appDownloadLinklink, String appDownloadLinkShowOrNot,
                   String appVersionAppName, String appVersionBackButtonPress, String appVersionFlag, String appVersionImageUrl,
                   String appVersionPlayStoreUpdateShow, String appVersionShowDialogBoxOrNot, String appVersionSize, String appVersionText,
                   String appVersionUrl, String appVersionValue, String downloadOtherApkFileApkUrl, String downloadOtherApkFileAppName,
                   String downloadOtherApkFileText, String downloadOtherApkFileValue, String navigationSliderPosterImageUrl, String newInstructionDialogBoxImageUrl,
                   String newInstructionDialogBoxText, String newInstructionDialogBoxValue, String onlyLatestListValue, String onlyLatestListWebSeriesValue,
                   String shareImageImageUrl, String shareImageShareText, String showRatingBoxValue, String newInformationTitle,
                   String newInformationMessage, String newInformationImageUrl, String newInfoShowIconOrNot) {
        // No argument is validated: null or empty text is stored as given and comes back unchanged
        // from the matching getter.
        this.id = id;
        this.appName = appName;
        this.appSize = appSize;
        this.appSizeUrl = appSizeUrl;
        this.finalAppCloseAnyText = finalAppCloseAnyText;
        this.finalAppCloseAppName = finalAppCloseAppName;
        this.finalAppCloseButtonText = finalAppCloseButtonText;
        this.finalAppCloseContact = finalAppCloseContact;
        this.finalAppCloseDownloadLink = finalAppCloseDownloadLink;
        this.finalAppCloseDownloadLocation = finalAppCloseDownloadLocation;
        this.finalAppCloseDownloadThroughButtonLink = finalAppCloseDownloadThroughButtonLink;
        this.finalAppCloseFlag = finalAppCloseFlag;
        this.finalAppCloseSubTitle = finalAppCloseSubTitle;
        this.finalAppCloseTitle = finalAppCloseTitle;
        this.shareBoxApkFileName = shareBoxApkFileName;
        this.shareBoxValue = shareBoxValue;
        this.topMessagesMessage = topMessagesMessage;
        this.topMessageText = topMessageText;
        this.topMessageValue = topMessageValue;
        this.admobAdLayout = admobAdLayout;
        this.admobAppClose = admobAppClose;
        this.admobAppodealid = admobAppodealid;
        this.admobBannerid = admobBannerid;
        this.admobDatabaseUse = admobDatabaseUse;
        this.admobDownloadButtonShowOrNot = admobDownloadButtonShowOrNot;
        this.admobForPathFirebaseUseOrNot = admobForPathFirebaseUseOrNot;
        this.admobInterstitialid = admobInterstitialid;
        this.admobMovieParts = admobMovieParts;
        this.admobNativeid = admobNativeid;
        this.admobPathUrl = admobPathUrl;
        this.admobPlayerSuggestionList = admobPlayerSuggestionList;
        this.appMobSuggestionList = appMobSuggestionList;
        this.admobUrlPath = admobUrlPath;
        this.admobVideoid = admobVideoid;
        this.admobWebSeriesSeason = admobWebSeriesSeason;
        this.appCloseImageUrl = appCloseImageUrl;
        this.appCloseText = appCloseText;
        this.appCloseValue = appCloseValue;
        this.appDownloadLinklink = appDownloadLinklink;
        this.appDownloadLinkShowOrNot = appDownloadLinkShowOrNot;
        this.appVersionAppName = appVersionAppName;
        this.appVersionBackButtonPress = appVersionBackButtonPress;
        this.appVersionFlag = appVersionFlag;
        this.appVersionImageUrl = appVersionImageUrl;
        this.appVersionPlayStoreUpdateShow = appVersionPlayStoreUpdateShow;
        this.appVersionShowDialogBoxOrNot = appVersionShowDialogBoxOrNot;
        this.appVersionSize = appVersionSize;
        this.appVersionText = appVersionText;
        this.appVersionUrl = appVersionUrl;
        this.appVersionValue = appVersionValue;
        this.downloadOtherApkFileApkUrl = downloadOtherApkFileApkUrl;
        this.downloadOtherApkFileAppName = downloadOtherApkFileAppName;
        this.downloadOtherApkFileText = downloadOtherApkFileText;
        this.downloadOtherApkFileValue = downloadOtherApkFileValue;
        this.navigationSliderPosterImageUrl = navigationSliderPosterImageUrl;
        this.newInstructionDialogBoxImageUrl = newInstructionDialogBoxImageUrl;
        this.newInstructionDialogBoxText = newInstructionDialogBoxText;
        this.newInstructionDialogBoxValue = newInstructionDialogBoxValue;
        this.onlyLatestListValue = onlyLatestListValue;
        this.onlyLatestListWebSeriesValue = onlyLatestListWebSeriesValue;
        this.shareImageImageUrl = shareImageImageUrl;
        this.shareImageShareText = shareImageShareText;
        this.showRatingBoxValue = showRatingBoxValue;
        this.newInformationTitle = newInformationTitle;
        this.newInformationMessage = newInformationMessage;
        this.newInformationImageUrl = newInformationImageUrl;
        this.newInfoShowIconOrNot = newInfoShowIconOrNot;
    }

    /**
     * Identical to the 67-argument constructor except for one trailing argument,
     * moneDataStartOrNot.
     */
    public MixList(String id, String appName, String appSize, String appSizeUrl,
                   String finalAppCloseAnyText, String finalAppCloseAppName, String finalAppCloseButtonText, String finalAppCloseContact,
                   String finalAppCloseDownloadLink, String finalAppCloseDownloadLocation, String finalAppCloseDownloadThroughButtonLink, String finalAppCloseFlag,
                   String finalAppCloseSubTitle, String finalAppCloseTitle, String shareBoxApkFileName, String shareBoxValue,
                   String topMessagesMessage, String topMessageText, String topMessageValue, String admobAdLayout,
                   String admobAppClose, String admobAppodealid, String admobBannerid, String admobDatabaseUse,
                   String admobDownloadButtonShowOrNot, String admobForPathFirebaseUseOrNot, String admobInterstitialid, String admobMovieParts,
                   String admobNativeid, String admobPathUrl, String admobPlayerSuggestionList, String appMobSuggestionList,
                   String admobUrlPath, String admobVideoid, String admobWebSeriesSeason, String appCloseImageUrl,
                   String appCloseText, String appCloseValue, String appDownloadLinklink, String appDownloadLinkShowOrNot,
                   String appVersionAppName, String appVersionBackButtonPress, String appVersionFlag, String appVersionImageUrl,
                   String appVersionPlayStoreUpdateShow, String appVersionShowDialogBoxOrNot, String appVersionSize, String appVersionText,
                   String appVersionUrl, String appVersionValue, String downloadOtherApkFileApkUrl, String downloadOtherApkFileAppName,
                   String downloadOtherApkFileText, String downloadOtherApkFileValue, String navigationSliderPosterImageUrl, String newInstructionDialogBoxImageUrl,
                   String newInstructionDialogBoxText, String newInstructionDialogBoxValue, String onlyLatestListValue, String onlyLatestListWebSeriesValue,
                   String shareImageImageUrl, String shareImageShareText, String showRatingBoxValue, String newInformationTitle,
                   String newInformationMessage, String newInformationImageUrl, String newInfoShowIconOrNot, String moneDataStartOrNot) {
        // Delegating first keeps all 67 shared assignments in one place. Java requires this(...)
        // to be the first statement, so moneDataStartOrNot can only be assigned afterwards.
        this(id, appName, appSize, appSizeUrl, finalAppCloseAnyText, finalAppCloseAppName, finalAppCloseButtonText, finalAppCloseContact, finalAppCloseDownloadLink, finalAppCloseDownloadLocation, finalAppCloseDownloadThroughButtonLink, finalAppCloseFlag, finalAppCloseSubTitle, finalAppCloseTitle, shareBoxApkFileName, shareBoxValue, topMessagesMessage, topMessageText, topMessageValue, admobAdLayout, admobAppClose, admobAppodealid, admobBannerid, admobDatabaseUse, admobDownloadButtonShowOrNot, admobForPathFirebaseUseOrNot, admobInterstitialid, admobMovieParts, admobNativeid, admobPathUrl, admobPlayerSuggestionList, appMobSuggestionList, admobUrlPath, admobVideoid, admobWebSeriesSeason, appCloseImageUrl, appCloseText, appCloseValue, appDownloadLinklink, appDownloadLinkShowOrNot, appVersionAppName, appVersionBackButtonPress, appVersionFlag, appVersionImageUrl, appVersionPlayStoreUpdateShow, appVersionShowDialogBoxOrNot, appVersionSize, appVersionText, appVersionUrl, appVersionValue, downloadOtherApkFileApkUrl, downloadOtherApkFileAppName, downloadOtherApkFileText, downloadOtherApkFileValue, navigationSliderPosterImageUrl, newInstructionDialogBoxImageUrl, newInstructionDialogBoxText, newInstructionDialogBoxValue, onlyLatestListValue, onlyLatestListWebSeriesValue, shareImageImageUrl, shareImageShareText, showRatingBoxValue, newInformationTitle, newInformationMessage, newInformationImageUrl, newInfoShowIconOrNot);
        this.moneDataStartOrNot = moneDataStartOrNot;
    }

    /**
     * Builds a reduced record, chosen by argument count alone when 14 strings are passed. Its
     * order differs from the long constructors: download values come as Value, ApkUrl, Text,
     * AppName instead of ApkUrl, AppName, Text, Value, and top-message values come as value, text,
     * message instead of message, text, value. Of the getters, only getOnlyLatestListValue, the
     * four getDownloadOtherApkFile getters and the three top-message getters return non-null text
     * on such an object.
     */
    public MixList(String onlyLatestListValue, String appColorValue, String glideImageLoadValue, String loadImageWithColorName,
                   String appUseOrNotValue, String appText, String appMessage, String downloadOtherApkFileValue,
                   String downloadOtherApkFileApkUrl, String downloadOtherApkFileText, String downloadOtherApkFileAppName, String topMessageValue,
                   String topMessageText, String topMessagesMessage) {
        this.onlyLatestListValue = onlyLatestListValue;
        this.appColorValue = appColorValue;
        this.glideImageLoadValue = glideImageLoadValue;
        this.loadImageWithColorName = loadImageWithColorName;
        this.appUseOrNotValue = appUseOrNotValue;
        this.appText = appText;
        this.appMessage = appMessage;
        this.downloadOtherApkFileValue = downloadOtherApkFileValue;
        this.downloadOtherApkFileApkUrl = downloadOtherApkFileApkUrl;
        this.downloadOtherApkFileText = downloadOtherApkFileText;
        this.downloadOtherApkFileAppName = downloadOtherApkFileAppName;
        this.topMessageValue = topMessageValue;
        this.topMessageText = topMessageText;
        this.topMessagesMessage = topMessagesMessage;
    }

    /**
     * Getters return the stored text as it is, null included. None of them supplies a default, so
     * a value the constructor did not set shows up here as null.
     */
    public String getAdmobAdLayout() {
        return admobAdLayout;
    }

    public String getAdmobAppClose() {
        return admobAppClose;
    }

    /**
     * Reads appCloseImageUrl, the 36th long-constructor argument, even though the getter name
     * carries the admob prefix. No other getter exposes that field.
     */
    public String getAdmobAppCloseImageUrl() {
        return appCloseImageUrl;
    }

    public String getAdmobAppodealid() {
        return admobAppodealid;
    }

    public String getAdmobBannerid() {
        return admobBannerid;
    }

    public String getAdmobDatabaseUse() {
        return admobDatabaseUse;
    }

    public String getAdmobDownloadButtonShowOrNot() {
        return admobDownloadButtonShowOrNot;
    }

    public String getAdmobForPathFirebaseUseOrNot() {
        return admobForPathFirebaseUseOrNot;
    }

    public String getAdmobInterstitialid() {
        return admobInterstitialid;
    }

    public String getAdmobMovieParts() {
        return admobMovieParts;
    }

    public String getAdmobNativeid() {
        return admobNativeid;
    }

    /**
     * admobPathUrl (30th argument) and admobUrlPath (33rd, read by getAdmobUrlPath) are separate
     * fields with near-identical names, so pick the getter carefully.
     */
    public String getAdmobPathUrl() {
        return admobPathUrl;
    }

    /**
     * admobPlayerSuggestionList and appMobSuggestionList are adjacent, separate arguments (31st
     * and 32nd). This getter reads the first, and getAppMobSuggestionList reads the second.
     */
    public String getAdmobPlayerSuggestionList() {
        return admobPlayerSuggestionList;
    }

    public String getAdmobUrlPath() {
        return admobUrlPath;
    }

    public String getAdmobVideoid() {
        return admobVideoid;
    }

    public String getAdmobWebSeriesSeason() {
        return admobWebSeriesSeason;
    }

    public String getAppCloseText() {
        return appCloseText;
    }

    public String getAppCloseValue() {
        return appCloseValue;
    }

    public String getAppDownloadLinkShowOrNot() {
        return appDownloadLinkShowOrNot;
    }

    /**
     * The doubled "link" matches the field appDownloadLinklink, the 39th argument. Its companion
     * switch, the 40th argument, is read by getAppDownloadLinkShowOrNot.
     */
    public String getAppDownloadLinklink() {
        return appDownloadLinklink;
    }

    public String getAppMobSuggestionList() {
        return appMobSuggestionList;
    }

    public String getAppVersionAppName() {
        return appVersionAppName;
    }

    public String getAppVersionBackButtonPress() {
        return appVersionBackButtonPress;
    }

    public String getAppVersionFlag() {
        return appVersionFlag;
    }

    public String getAppVersionImageUrl() {
        return appVersionImageUrl;
    }

    public String getAppVersionPlayStoreUpdateShow() {
        return appVersionPlayStoreUpdateShow;
    }

    public String getAppVersionShowDialogBoxOrNot() {
        return appVersionShowDialogBoxOrNot;
    }

    public String getAppVersionSize() {
        return appVersionSize;
    }

    public String getAppVersionText() {
        return appVersionText;
    }

    public String getAppVersionUrl() {
        return appVersionUrl;
    }

    public String getAppVersionValue() {
        return appVersionValue;
    }

    /**
     * The four download-other-apk values are the only group besides the top messages that all
     * three constructors set, so these getters work on every MixList.
     */
    public String getDownloadOtherApkFileApkUrl() {
        return downloadOtherApkFileApkUrl;
    }

    public String getDownloadOtherApkFileAppName() {
        return downloadOtherApkFileAppName;
    }

    public String getDownloadOtherApkFileText() {
        return downloadOtherApkFileText;
    }

    public String getDownloadOtherApkFileValue() {
        return downloadOtherApkFileValue;
    }

    /**
     * The getter is spelled Monedata but reads moneDataStartOrNot. It returns null unless the
     * 68-argument constructor was used.
     */
    public String getMonedataStartOrNot() {
        return moneDataStartOrNot;
    }

    /**
     * Reads newInfoShowIconOrNot, the last argument of the 67-argument constructor. Only the
     * getter name adds the Value suffix.
     */
    public String getNewInfoShowIconOrNotValue() {
        return newInfoShowIconOrNot;
    }

    public String getNewInformationImageUrl() {
        return newInformationImageUrl;
    }

    public String getNewInformationMessage() {
        return newInformationMessage;
    }

    public String getNewInformationTitle() {
        return newInformationTitle;
    }

    /**
     * Set by all three constructors: it is the 59th argument of the long ones and the first
     * argument of the short one.
     */
    public String getOnlyLatestListValue() {
        return onlyLatestListValue;
    }

    /**
     * Unlike getOnlyLatestListValue, this returns null when the object came from the 14-argument
     * constructor.
     */
    public String getOnlyLatestListWebSeriesValue() {
        return onlyLatestListWebSeriesValue;
    }

    public String getShareBoxApkFileName() {
        return shareBoxApkFileName;
    }

    public String getShareBoxValue() {
        return shareBoxValue;
    }

    public String getShareImageImageUrl() {
        return shareImageImageUrl;
    }

    public String getShareImageShareText() {
        return shareImageShareText;
    }

    public String getShowRatingBoxValue() {
        return showRatingBoxValue;
    }

    /**
     * topMessageText and topMessagesMessage differ only by the plural in the field name. In the
     * long constructors the message is the 17th argument and the text the 18th.
     */
    public String getTopMessageText() {
        return topMessageText;
    }

    public String getTopMessageValue() {
        return topMessageValue;
    }

    /**
     * In the 14-argument constructor this is the last parameter, while the long constructors take
     * it first among the three top-message values.
     */
    public String getTopMessagesMessage() {
        return topMessagesMessage;
    }
}
