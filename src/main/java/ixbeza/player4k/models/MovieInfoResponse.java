package ixbeza.player4k.models;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** The answer of get_vod_info. */
public class MovieInfoResponse implements Serializable {

    @SerializedName("info")
    private MovieInfo info;

    @SerializedName("movie_data")
    private MovieData movie_data;

    public MovieInfo getInfo() {
        return info;
    }

    public void setInfo(MovieInfo info) {
        this.info = info;
    }

    /** The "movie_data" object of get_vod_info. */
    public static class MovieData implements Serializable {

        @SerializedName("stream_id")
        private String stream_id;

        @SerializedName("name")
        private String name;

        @SerializedName("added")
        private String added;

        @SerializedName("category_id")
        private String category_id;

        @SerializedName("container_extension")
        private String container_extension;

        @SerializedName("custom_sid")
        private String custom_sid;

        @SerializedName("direct_source")
        private String direct_source;

        public String getStream_id() {
            return stream_id;
        }

        public void setStream_id(String stream_id) {
            this.stream_id = stream_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCategory_id() {
            return category_id;
        }

        public String getContainer_extension() {
            return container_extension;
        }
    }
}
