/*
 * Sends playback, user and download events to UTAnalytics. init sets up the shared UTAnalytics
 * instance with the application, channel, request authentication and version. Each track method
 * builds a custom hit with a fixed event name and named properties, then sends it through the
 * default tracker.
 */
package com.selvanix.sdk.utils;

import android.app.Application;
import android.util.Log;

import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;
import com.ut.mini.core.sign.UTBaseRequestAuthentication;
import com.selvanix.sdk.PackageInfo;
import com.selvanix.sdk.entities.TrackSong;

public class UTUtil {
    /**
     * The key and secret are passed together to UTBaseRequestAuthentication in init.
     */
    public static final String MTOP_APPKEY = "YOUR_MTOP_APPKEY";
    public static final String MTOP_APPSECRET = "YOUR_MTOP_APPSECRET";

    public static void init(Application app) {
        // Crash reporting is switched off and debug output switched on for the shared instance.
        UTAnalytics.getInstance().turnOffCrashHandler();
        UTAnalytics.getInstance().turnOnDebug();
        UTAnalytics.getInstance().setContext(app);
        UTAnalytics.getInstance().setAppApplicationInstance(app);
        UTAnalytics.getInstance().setChannel(PackageInfo.CHANNEL_ID);
        UTAnalytics.getInstance().setRequestAuthentication(new UTBaseRequestAuthentication(MTOP_APPKEY, MTOP_APPSECRET));
        // The version sent here is the literal "0.1.0", not PackageInfo.VERSION_NAME.
        UTAnalytics.getInstance().setAppVersion("0.1.0");
    }

    /**
     * 歌曲播放事件
     *
     * @param track          播放歌曲
     * @param playMusicType  播歌方式 Single"  Loop" Order" Shuffle
     *                       需要注意，Loop代表列表循环
     * @param playTimeMillis 时间单位 毫秒
     */
    public static void trackPlay(TrackSong track, String playMusicType, long playTimeMillis) {
        // A null track is logged and dropped, so no event is sent.
        if (track == null) {
            Log.e("xiamisdk", "trackPlay: song is null");
            return;
        }
        UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder("playmusic");
        // The duration is attached in milliseconds, as given by the caller.
        builder.setDurationOnEvent(playTimeMillis);
        builder.setProperty("Play_ID", track.getSongId());
        builder.setProperty("play_songname", track.getSongName());
        builder.setProperty("play_artist", track.getArtistName());
        // PlayType is "Local" or "Online", depending only on isLocal.
        if (track.isLocal()) {
            builder.setProperty("PlayType", "Local");
        } else {
            builder.setProperty("PlayType", "Online");
        }
        // The play mode string goes through unchecked. It is expected to be one of Single, Loop,
        // Order or Shuffle.
        builder.setProperty("PlayMusicType",playMusicType);
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }

    /**
     * 用户找到统计事件
     *
     * @param UserName 用户名，唯一id
     */
    public static void trackUser(String UserName) {
        UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder("trackuser");
        // There is no null check, so the name goes into the property exactly as given.
        builder.setProperty("UserID", UserName);
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }


    /**
     * 跟踪下载事件
     *
     * @param Download_ID    下载歌曲id
     * @param DownloadMuiscType "单曲下载", "批量下载"
     */
    public static void trackDownload(String Download_ID, String DownloadMuiscType) {
        UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder("downloadmusic");
        // Both values are sent as given, with no check on the id or the download type.
        builder.setProperty("Download_ID", Download_ID);
        builder.setProperty("DownloadMuiscType", DownloadMuiscType);
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }
}
