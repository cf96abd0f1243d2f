package ixbeza.player4k.models;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** An online subtitle search answer: the subtitles found, each with its language and files. */
public class SubtitleModel implements Serializable {

    @SerializedName("data")
    private List<DataModel> dataModels = new ArrayList<>();

    public List<DataModel> getDataModels() {
        return dataModels;
    }

    public static class DataModel implements Serializable {

        @SerializedName("attributes")
        private AttributesModel attributesModel;

        public AttributesModel getAttributesModel() {
            return attributesModel;
        }
    }

    public static class AttributesModel implements Serializable {

        @SerializedName("language")
        private String language;

        @SerializedName("files")
        private List<FileModel> fileModels = new ArrayList<>();

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public List<FileModel> getFileModels() {
            return fileModels;
        }
    }

    public static class FileModel implements Serializable {

        @SerializedName("file_id")
        private int file_id;

        @SerializedName("file_name")
        private String file_name;

        public int getFile_id() {
            return file_id;
        }
    }
}
