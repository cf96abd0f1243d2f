package ixbeza.player4k.models;

import java.io.Serializable;

/**
 * The UI texts, one field per text, named as in the language files (Gson fills them from one);
 * the defaults are the English texts.
 */
public class WordModels implements Serializable {

    private String account = "Account";

    private String account_expired = "Account expired";

    private String active = "Active";

    private String add_playlist = "Add playlist";

    private String add_to_favorite = "Add to favorites";

    private String all = "All";

    private String allow_protocol = "Allow protocol";

    private String appDescription = "IPTV player";

    private String appGeneralPlayer = "General player";

    private String app_status = "App status";

    private String automatic = "Automatic";

    private String cancel = "Cancel";

    private String cant_add_this_movie = "This movie can't be added";

    private String cast = "Cast";

    private String catch_up = "Catch up";

    private String change_language = "Change language";

    private String change_playlist = "Change playlist";

    private String channel_locked = "Channel locked";

    private String channel_unlocked = "Channel unlocked";

    private String clear_channel_header = "Clear channel history";

    private String clear_history_channels = "Clear history channels";

    private String clear_history_movies = "Clear history movies";

    private String clear_history_series = "Clear history series";

    private String clear_movie_header = "Clear movie history";

    private String clear_series_header = "Clear series history";

    private String confirm_pass_cant_empty = "Confirm the password";

    private String confirm_pass_not_matched = "The passwords do not match";

    private String connect = "Connect";

    private String delete = "Delete";

    private String device_key = "Device key";

    private String edit = "Edit";

    private String enable_subtitles = "Enable subtitles";

    private String enjoy_tv = "Enjoy TV";

    private String epg = "EPG";

    private String exit = "Exit";

    private String exit_description = "Do you want to exit the app?";

    private String expire_date = "Expire date";

    private String external_player = "External player";

    private String favorite = "Favorites";

    private String fill = "Fill";

    private String fill_fields = "Please fill in all fields";

    private String free_trial = "Free trial";

    private String group = "Groups";

    private String hide_clock = "Hide clock";

    private String hide_live = "Hide live";

    private String hide_live_category = "Hide live category";

    private String hide_movies = "Hide movies";

    private String hide_series = "Hide series";

    private String hide_series_category = "Hide series category";

    private String hide_vod_category = "Hide vod category";

    private String home = "Home";

    private String homeSeries = "Series";

    private String homeVod = "Movies";

    private String install_external_player = "Install the external player?";

    private String invalid_url = "Invalid URL";

    private String live = "Live";

    private String live_sort = "Live sort";

    private String live_stream_format = "Live stream format";

    private String live_tv = "Live TV";

    private String lock = "Locked";

    private String mac_activated = "Activated";

    private String mac_address = "MAC address";

    private String movie = "Movie";

    private String movie_ended = "Movie ended";

    private String movie_is_added_to_fav = "Added to favorites";

    private String movie_is_removed_from_fav = "Removed from favorites";

    private String movies = "Movies";

    private String new_pass_cant_empty = "Enter a new password";

    private String new_pass_length = "The password is too short";

    private String new_software_update_available = "A new software update is available";

    private String no = "No";

    private String no_audio = "No audio";

    private String no_channels = "No channels";

    private String no_connection = "No connection";

    private String no_epg_avaliable = "No EPG available";

    private String no_episode = "No episode";

    private String no_information = "No information";

    private String no_playlist_description = "No playlist found. Add a playlist to continue.";

    private String no_result = "No result";

    private String no_subtitle = "No subtitle";

    private String no_trailer = "No trailer available";

    private String ok = "OK";

    private String open_website = "Open website";

    private String parent_control = "Parent control";

    private String parent_pass_cant_empty = "Enter the parental password";

    private String pass_incorrect = "Password incorrect";

    private String pay_with_google_pay = "Pay with Google Pay";

    private String pin_incorrect = "Incorrect PIN code";

    private String play = "Play";

    private String play_back_error = "Playback error";

    private String play_back_error_description = "This stream cannot be played right now.";

    private String playback_description = "Do you want to stop playback?";

    private String playlist_expire_date = "Playlist expire date";

    private String playlist_is_not_working = "This playlist is not working";

    private String playlists = "Playlists";

    private String put_pin_code = "Enter the PIN code";

    private String rate_us = "Rate us";

    private String recent_channels_removed = "Recent channels removed";

    private String recently_viewed = "Recently viewed";

    private String reload = "Reload";

    private String reload_portal = "Reload portal";

    private String remove_favorites = "Remove from favorites";

    private String request_download = "Downloading update...";

    private String resume = "Resume";

    private String resume_plyaback_from_ast_position = "Resume playback from the last position?";

    private String resume_to_watch = "Continue watching";

    private String retry = "Retry";

    private String scan_code = "Scan the code";

    private String search = "Search";

    private String search_by_title = "Search by title";

    private String season = "Season";

    private String seasons = "Seasons";

    private String see_all = "See all";

    private String select_all = "Select all";

    private String select_device_type = "Select device type";

    private String series = "Series";

    private String seriesOne = "Series";

    private String settings = "Settings";

    private String show_clock = "Show clock";

    private String show_live = "Show live";

    private String show_movies = "Show movies";

    private String show_series = "Show series";

    private String sort_a_z = "A-Z";

    private String sort_added = "Recently added";

    private String sort_default = "Default";

    private String sort_z_a = "Z-A";

    private String stop_playback = "Stop playback";

    private String str_more_episodes = "More episodes";

    private String str_no_lock_channels = "No locked channels";

    private String str_search_category = "Search category";

    private String str_search_channels = "Search channels";

    private String str_trial_description = "You are using the free trial";

    private String str_yes = "Yes";

    private String stringDefault = "Default";

    private String stringDefaultAlt = "Default";

    private String sub_remaining = "Remaining";

    private String subtitel_background = "Subtitle background";

    private String subtitel_color = "Subtitle color";

    private String subtitel_size = "Subtitle size";

    private String subtitle_settings = "Subtitle settings";

    private String time_format = "Time format";

    private String to_add_manage = "To add or manage playlists, visit";

    private String to_continue = "to continue";

    private String trailer = "Trailer";

    private String trailer_series = "Trailer";

    private String trial_ended = "Trial ended";

    private String tv_is_trial = "Your TV is on trial";

    private String tv_mac_expired = "Your MAC has expired";

    private String unlimited = "Unlimited";

    private String update_failed = "Update failed";

    private String update_now = "Update now";

    private String user_incorrect = "Username or password incorrect";

    private String username = "Username";

    private String via_website = "via our website";

    private String want_external_player = "Do you want to play with an external player?";

    public String getAccount() {
        return account;
    }

    public String getAccount_expired() {
        return account_expired;
    }

    public String getActive() {
        return active;
    }

    public String getAdd_playlist() {
        return add_playlist;
    }

    public String getAdd_to_favorite() {
        return add_to_favorite;
    }

    public String getAll() {
        return all;
    }

    public String getAllow_protocol() {
        return allow_protocol;
    }

    public String getAppDescription() {
        return appDescription;
    }

    public String getAppGeneralPlayer() {
        return appGeneralPlayer;
    }

    public String getApp_status() {
        return app_status;
    }

    public String getAutomatic() {
        return automatic;
    }

    public String getCancel() {
        return cancel;
    }

    public String getCant_add_this_movie() {
        return cant_add_this_movie;
    }

    public String getCast() {
        return cast;
    }

    public String getCatch_up() {
        return catch_up;
    }

    public String getChange_language() {
        return change_language;
    }

    public String getChange_playlist() {
        return change_playlist;
    }

    public String getChannel_locked() {
        return channel_locked;
    }

    public String getChannel_unlocked() {
        return channel_unlocked;
    }

    public String getClear_channel_header() {
        return clear_channel_header;
    }

    public String getClear_history_channels() {
        return clear_history_channels;
    }

    public String getClear_history_movies() {
        return clear_history_movies;
    }

    public String getClear_history_series() {
        return clear_history_series;
    }

    public String getClear_movie_header() {
        return clear_movie_header;
    }

    public String getClear_series_header() {
        return clear_series_header;
    }

    public String getConfirm_pass_cant_empty() {
        return confirm_pass_cant_empty;
    }

    public String getConfirm_pass_not_matched() {
        return confirm_pass_not_matched;
    }

    public String getConnect() {
        return connect;
    }

    public String getDelete() {
        return delete;
    }

    public String getDevice_key() {
        return device_key;
    }

    public String getEdit() {
        return edit;
    }

    public String getEnable_subtitles() {
        return enable_subtitles;
    }

    public String getEnjoy_tv() {
        return enjoy_tv;
    }

    public String getEpg() {
        return epg;
    }

    public String getExit() {
        return exit;
    }

    public String getExit_description() {
        return exit_description;
    }

    public String getExpire_date() {
        return expire_date;
    }

    public String getExternal_player() {
        return external_player;
    }

    public String getFavorite() {
        return favorite;
    }

    public String getFill() {
        return fill;
    }

    public String getFill_fields() {
        return fill_fields;
    }

    public String getFree_trial() {
        return free_trial;
    }

    public String getGroup() {
        return group;
    }

    public String getHide_clock() {
        return hide_clock;
    }

    public String getHide_live() {
        return hide_live;
    }

    public String getHide_live_category() {
        return hide_live_category;
    }

    public String getHide_movies() {
        return hide_movies;
    }

    public String getHide_series() {
        return hide_series;
    }

    public String getHide_series_category() {
        return hide_series_category;
    }

    public String getHide_vod_category() {
        return hide_vod_category;
    }

    public String getHome() {
        return home;
    }

    public String getHomeSeries() {
        return homeSeries;
    }

    public String getHomeVod() {
        return homeVod;
    }

    public String getInstall_external_player() {
        return install_external_player;
    }

    public String getInvalid_url() {
        return invalid_url;
    }

    public String getLive() {
        return live;
    }

    public String getLive_sort() {
        return live_sort;
    }

    public String getLive_stream_format() {
        return live_stream_format;
    }

    public String getLive_tv() {
        return live_tv;
    }

    public String getLock() {
        return lock;
    }

    public String getMac_activated() {
        return mac_activated;
    }

    public String getMac_address() {
        return mac_address;
    }

    public String getMovie() {
        return movie;
    }

    public String getMovie_ended() {
        return movie_ended;
    }

    public String getMovie_is_added_to_fav() {
        return movie_is_added_to_fav;
    }

    public String getMovie_is_removed_from_fav() {
        return movie_is_removed_from_fav;
    }

    public String getMovies() {
        return movies;
    }

    public String getNew_pass_cant_empty() {
        return new_pass_cant_empty;
    }

    public String getNew_pass_length() {
        return new_pass_length;
    }

    public String getNew_software_update_available() {
        return new_software_update_available;
    }

    public String getNo() {
        return no;
    }

    public String getNo_audio() {
        return no_audio;
    }

    public String getNo_channels() {
        return no_channels;
    }

    public String getNo_connection() {
        return no_connection;
    }

    public String getNo_epg_avaliable() {
        return no_epg_avaliable;
    }

    public String getNo_episode() {
        return no_episode;
    }

    public String getNo_information() {
        return no_information;
    }

    public String getNo_playlist_description() {
        return no_playlist_description;
    }

    public String getNo_result() {
        return no_result;
    }

    public String getNo_subtitle() {
        return no_subtitle;
    }

    public String getNo_trailer() {
        return no_trailer;
    }

    public String getOk() {
        return ok;
    }

    public String getOpen_website() {
        return open_website;
    }

    public String getParent_control() {
        return parent_control;
    }

    public String getParent_pass_cant_empty() {
        return parent_pass_cant_empty;
    }

    public String getPass_incorrect() {
        return pass_incorrect;
    }

    public String getPay_with_google_pay() {
        return pay_with_google_pay;
    }

    public String getPin_incorrect() {
        return pin_incorrect;
    }

    public String getPlay() {
        return play;
    }

    public String getPlay_back_error() {
        return play_back_error;
    }

    public String getPlay_back_error_description() {
        return play_back_error_description;
    }

    public String getPlayback_description() {
        return playback_description;
    }

    public String getPlaylist_expire_date() {
        return playlist_expire_date;
    }

    public String getPlaylist_is_not_working() {
        return playlist_is_not_working;
    }

    public String getPlaylists() {
        return playlists;
    }

    public String getPut_pin_code() {
        return put_pin_code;
    }

    public String getRate_us() {
        return rate_us;
    }

    public String getRecent_channels_removed() {
        return recent_channels_removed;
    }

    public String getRecently_viewed() {
        return recently_viewed;
    }

    public String getReload() {
        return reload;
    }

    public String getReload_portal() {
        return reload_portal;
    }

    public String getRemove_favorites() {
        return remove_favorites;
    }

    public String getRequest_download() {
        return request_download;
    }

    public String getResume() {
        return resume;
    }

    public String getResume_plyaback_from_ast_position() {
        return resume_plyaback_from_ast_position;
    }

    public String getResume_to_watch() {
        return resume_to_watch;
    }

    public String getRetry() {
        return retry;
    }

    public String getScan_code() {
        return scan_code;
    }

    public String getSearch() {
        return search;
    }

    public String getSearch_by_title() {
        return search_by_title;
    }

    public String getSeason() {
        return season;
    }

    public String getSeasons() {
        return seasons;
    }

    public String getSee_all() {
        return see_all;
    }

    public String getSelect_all() {
        return select_all;
    }

    public String getSelect_device_type() {
        return select_device_type;
    }

    public String getSeries() {
        return series;
    }

    public String getSeriesOne() {
        return seriesOne;
    }

    public String getSettings() {
        return settings;
    }

    public String getShow_clock() {
        return show_clock;
    }

    public String getShow_live() {
        return show_live;
    }

    public String getShow_movies() {
        return show_movies;
    }

    public String getShow_series() {
        return show_series;
    }

    public String getSort_a_z() {
        return sort_a_z;
    }

    public String getSort_added() {
        return sort_added;
    }

    public String getSort_default() {
        return sort_default;
    }

    public String getSort_z_a() {
        return sort_z_a;
    }

    public String getStop_playback() {
        return stop_playback;
    }

    public String getStr_more_episodes() {
        return str_more_episodes;
    }

    public String getStr_no_lock_channels() {
        return str_no_lock_channels;
    }

    public String getStr_search_category() {
        return str_search_category;
    }

    public String getStr_search_channels() {
        return str_search_channels;
    }

    public String getStr_trial_description() {
        return str_trial_description;
    }

    public String getStr_yes() {
        return str_yes;
    }

    public String getStringDefault() {
        return stringDefault;
    }

    public String getStringDefaultAlt() {
        return stringDefaultAlt;
    }

    public String getSub_remaining() {
        return sub_remaining;
    }

    public String getSubtitel_background() {
        return subtitel_background;
    }

    public String getSubtitel_color() {
        return subtitel_color;
    }

    public String getSubtitel_size() {
        return subtitel_size;
    }

    public String getSubtitle_settings() {
        return subtitle_settings;
    }

    public String getTime_format() {
        return time_format;
    }

    public String getTo_add_manage() {
        return to_add_manage;
    }

    public String getTo_continue() {
        return to_continue;
    }

    public String getTrailer() {
        return trailer;
    }

    public String getTrailer_series() {
        return trailer_series;
    }

    public String getTrial_ended() {
        return trial_ended;
    }

    public String getTv_is_trial() {
        return tv_is_trial;
    }

    public String getTv_mac_expired() {
        return tv_mac_expired;
    }

    public String getUnlimited() {
        return unlimited;
    }

    public String getUpdate_failed() {
        return update_failed;
    }

    public String getUpdate_now() {
        return update_now;
    }

    public String getUser_incorrect() {
        return user_incorrect;
    }

    public String getUsername() {
        return username;
    }

    public String getVia_website() {
        return via_website;
    }

    public String getWant_external_player() {
        return want_external_player;
    }
}
