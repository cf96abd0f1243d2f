/*
 * Holds one audio stream's properties, mapped by Gson from JSON, with each field bound to a
 * snake_case key through @SerializedName. Getters and setters read and replace the stored values
 * directly. Text fields start as "", numeric fields as 0, and the nested tags and disposition as
 * fresh objects, so a key missing from the JSON leaves a usable default instead of null. The class
 * holds no logic and no checks, and each value is kept as it arrives.
 */
package ixbeza.player4k.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Implementing Serializable lets an instance pass through Java serialization, which also needs
 * TagsEntity and DispositionEntity to be serializable; otherwise writing it throws
 * NotSerializableException.
 */
public class AudioEntity implements Serializable {

    /**
     * Starts non-null so getTags works on JSON without a tags object; calling setTags(null) still
     * replaces it with null.
     */
    @SerializedName("tags")
    private TagsEntity tags = new TagsEntity();

    @SerializedName("disposition")
    private DispositionEntity disposition  = new DispositionEntity();

    /**
     * Kept as text even though it names a rate, so callers must parse it themselves and handle ""
     * when the key was absent.
     */
    @SerializedName("bit_rate")
    private String bitRate  = "";

    @SerializedName("start_time")
    private String startTime  = "";

    /**
     * Bound as an int, so Gson fails with a parse error on a JSON value that is not a whole number
     * within int range, rather than truncating it.
     */
    @SerializedName("start_pts")
    private int startPts = 0;

    /**
     * Held as the raw string, without splitting or checking it.
     */
    @SerializedName("time_base")
    private String timeBase  = "";

    @SerializedName("avg_frame_rate")
    private String avgFrameRate  = "";

    @SerializedName("r_frame_rate")
    private String rFrameRate  = "";

    /**
     * These four mix levels and dmixMode are plain strings copied as received, and "" marks a key
     * that was missing.
     */
    @SerializedName("loro_surmixlev")
    private String loroSurmixlev  = "";

    @SerializedName("loro_cmixlev")
    private String loroCmixlev  = "";

    @SerializedName("ltrt_surmixlev")
    private String ltrtSurmixlev  = "";

    @SerializedName("ltrt_cmixlev")
    private String ltrtCmixlev  = "";

    @SerializedName("dmix_mode")
    private String dmixMode  = "";

    /**
     * Zero is both the default and a possible literal 0 from the JSON, so the two cases cannot be
     * told apart here.
     */
    @SerializedName("bits_per_sample")
    private int bitsPerSample = 0;

    @SerializedName("channel_layout")
    private String channelLayout  = "";

    /**
     * channels and channelLayout come from separate keys and are never checked against each other.
     */
    @SerializedName("channels")
    private int channels = 0;

    /**
     * Text like bitRate, so comparing sample rates numerically needs parsing first.
     */
    @SerializedName("sample_rate")
    private String sampleRate  = "";

    @SerializedName("sample_fmt")
    private String sampleFmt  = "";

    @SerializedName("codec_tag")
    private String codecTag  = "";

    @SerializedName("codec_tag_string")
    private String codecTagString  = "";

    @SerializedName("codec_time_base")
    private String codecTimeBase  = "";

    @SerializedName("codec_type")
    private String codecType  = "";

    @SerializedName("codec_long_name")
    private String codecLongName  = "";

    @SerializedName("codec_name")
    private String codecName  = "";

    /**
     * Holds only the value Gson read or a setter stored; nothing here keeps it unique across
     * streams.
     */
    @SerializedName("index")
    private int index = 0;

    public String getAvgFrameRate() {
        return avgFrameRate;
    }

    public String getBitRate() {
        return bitRate;
    }

    public int getBitsPerSample() {
        return bitsPerSample;
    }

    public String getChannelLayout() {
        return channelLayout;
    }

    public int getChannels() {
        return channels;
    }

    public String getCodecLongName() {
        return codecLongName;
    }

    public String getCodecName() {
        return codecName;
    }

    public String getCodecTag() {
        return codecTag;
    }

    public String getCodecTagString() {
        return codecTagString;
    }

    public String getCodecTimeBase() {
        return codecTimeBase;
    }

    public String getCodecType() {
        return codecType;
    }

    /**
     * Returns the live nested object, so changes made through it alter this entity.
     */
    public DispositionEntity getDisposition() {
        return disposition;
    }

    public String getDmixMode() {
        return dmixMode;
    }

    public int getIndex() {
        return index;
    }

    public String getLoroCmixlev() {
        return loroCmixlev;
    }

    public String getLoroSurmixlev() {
        return loroSurmixlev;
    }

    public String getLtrtCmixlev() {
        return ltrtCmixlev;
    }

    public String getLtrtSurmixlev() {
        return ltrtSurmixlev;
    }

    public String getRFrameRate() {
        return rFrameRate;
    }

    public String getSampleFmt() {
        return sampleFmt;
    }

    public String getSampleRate() {
        return sampleRate;
    }

    public int getStartPts() {
        return startPts;
    }

    public String getStartTime() {
        return startTime;
    }

    public TagsEntity getTags() {
        return tags;
    }

    public String getTimeBase() {
        return timeBase;
    }

    public void setAvgFrameRate(String avgFrameRate) {
        this.avgFrameRate = avgFrameRate;
    }

    public void setBitRate(String bitRate) {
        this.bitRate = bitRate;
    }

    public void setBitsPerSample(int bitsPerSample) {
        this.bitsPerSample = bitsPerSample;
    }

    public void setChannelLayout(String channelLayout) {
        this.channelLayout = channelLayout;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    public void setCodecLongName(String codecLongName) {
        this.codecLongName = codecLongName;
    }

    public void setCodecName(String codecName) {
        this.codecName = codecName;
    }

    public void setCodecTag(String codecTag) {
        this.codecTag = codecTag;
    }

    public void setCodecTagString(String codecTagString) {
        this.codecTagString = codecTagString;
    }

    public void setCodecTimeBase(String codecTimeBase) {
        this.codecTimeBase = codecTimeBase;
    }

    public void setCodecType(String codecType) {
        this.codecType = codecType;
    }

    /**
     * Stores the reference as given; passing null makes later getDisposition calls return null
     * instead of the default object.
     */
    public void setDisposition(DispositionEntity disposition) {
        this.disposition = disposition;
    }

    public void setDmixMode(String dmixMode) {
        this.dmixMode = dmixMode;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLoroCmixlev(String loroCmixlev) {
        this.loroCmixlev = loroCmixlev;
    }

    public void setLoroSurmixlev(String loroSurmixlev) {
        this.loroSurmixlev = loroSurmixlev;
    }

    public void setLtrtCmixlev(String ltrtCmixlev) {
        this.ltrtCmixlev = ltrtCmixlev;
    }

    public void setLtrtSurmixlev(String ltrtSurmixlev) {
        this.ltrtSurmixlev = ltrtSurmixlev;
    }

    public void setRFrameRate(String rFrameRate) {
        this.rFrameRate = rFrameRate;
    }

    public void setSampleFmt(String sampleFmt) {
        this.sampleFmt = sampleFmt;
    }

    public void setSampleRate(String sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setStartPts(int startPts) {
        this.startPts = startPts;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Like setDisposition, replaces the default object and accepts null.
     */
    public void setTags(TagsEntity tags) {
        this.tags = tags;
    }

    public void setTimeBase(String timeBase) {
        this.timeBase = timeBase;
    }
}
