/*
 * Lists the pictures or videos of one folder and feeds them to the view. onResult records the
 * media type and the folder. A loader then scans the folder on a new thread, builds FileDomain
 * entries in files, and calls groupByMinute to rebuild minuteFiles newest first with a title row
 * before each day. It sends message 1 to the handler, or 2 when nothing matches, and the handler
 * updates the view on its own thread. request deletes the entries held in MinuteFileCache.files
 * after a confirm dialog, then sends 12, which reruns the last load through reload; setView must
 * run before request because the dialog uses the context it stores.
 */
package com.evdazo.tracking.mvp.presenter;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;

import com.jess.arms.utils.ArmsUtils;
import com.evdazo.atracking.R;
import com.evdazo.tracking.contract.FileManagePresenter;
import com.evdazo.tracking.contract.BaseView;
import com.evdazo.tracking.util.FileTypeUtils;
import com.evdazo.tracking.util.MinuteFileCache;
import com.evdazo.tracking.mvp.model.bean.FileDomain;
import com.evdazo.tracking.mvp.model.bean.MinuteFile;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class FileListPresenter extends FileManagePresenter {
    /**
     * Taken from the view in setView; request builds its confirm dialog with it, so it is null
     * until setView has run.
     */
    private Context context;
    /**
     * One list instance, cleared and refilled by groupByMinute on a loader thread and passed to
     * the view when message 1 arrives.
     */
    private ArrayList<MinuteFile> minuteFiles = new ArrayList<>();
    /**
     * Folder given to the last onResult; reload scans it again.
     */
    private String folderPath = "";
    /**
     * Entries from the last scan; loader threads clear and refill it, and the delete thread
     * removes each entry whose file it deleted.
     */
    private List<FileDomain> files = new ArrayList<>();
    /**
     * Media type from the last onResult: 2 loads pictures, 4 loads videos, and any other value,
     * including the initial 0, loads nothing.
     */
    private int type;

    // 1: files grouped, 2: no matching files, 12: reload after deleting
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The no-argument Handler binds to the Looper of the thread that creates the
            // presenter, so these view calls run there even though sendWhat is called from loader
            // and delete threads.
            switch (msg.what) {
                case 1:
                    view.hideLoading();
                    view.showMinuteFiles(minuteFiles);
                    break;
                case 2:
                    view.hideLoading();
                    view.showLoading();
                    break;
                // Sent by the delete thread after MinuteFileCache.files is cleared; reload repeats
                // the last load with the saved type and folder.
                case 12:
                    reload();
                    break;
            }
        }
    };

    /**
     * Sorts the input in place and rebuilds minuteFiles as a flat list in which every file gets
     * its own row holding exactly one FileDomain, and a title row comes before the first file of
     * each calendar day. For example, two files from one day followed by one from the day before
     * give title, file, file, title, file. The first file of a day keeps the full timestamp in
     * time; the others keep only the minute.
     */
    @SuppressLint("SimpleDateFormat")
    private ArrayList<MinuteFile> groupByMinute(List<FileDomain> fileDomains) {
        minuteFiles.clear();
        // With null or empty input the shared list is returned emptied, so the view would show
        // nothing.
        if (fileDomains == null || fileDomains.size() <= 0) return minuteFiles;

        // Newest first; File.lastModified returns 0 for a missing file, so such entries sort to
        // the end. Sorting in place also reorders the caller's files list.
        Collections.sort(fileDomains, new Comparator<FileDomain>() {
            @Override
            public int compare(FileDomain o1, FileDomain o2) {
                long time1 = new File(o1.fpath).lastModified();
                long time2 = new File(o2.fpath).lastModified();
                if (time1 > time2)
                    return -1;
                else if (time1 < time2)
                    return 1;
                else
                    return 0;
            }
        });
        String time = "";
        String hourTime = "";
        // Formats in the default time zone, so minutes and days are grouped by local time.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        MinuteFile minuteFile = new MinuteFile();
        for (int i = 0; i < fileDomains.size(); i++) {
            long mtime = new File(fileDomains.get(i).fpath).lastModified();
            time = format.format(new Date(mtime));
            // The first 16 characters keep yyyy-MM-dd HH:mm and the first 10 keep yyyy-MM-dd, so
            // hourTime holds the day, not the hour.
            String minuteTime = time.substring(0, 16);
            hourTime = time.substring(0, 10);
            // First file: add the day's title row, then prepare the file row with the full
            // timestamp.
            if (minuteFiles.size() == 0) {
                minuteFile.hourTime = hourTime;
                minuteFile.minuteTime = minuteTime;
                minuteFile.time = minuteTime;
                minuteFile.isTitle = true;
                minuteFiles.add(minuteFile);

                minuteFile = new MinuteFile();
                minuteFile.hourTime = hourTime;
                minuteFile.minuteTime = minuteTime;
                minuteFile.time = time;
            } else {
                // After the first pass the last row is always a file row, so this compares with
                // the previous file's minute.
                if (minuteTime.equals(minuteFiles.get(minuteFiles.size() - 1).minuteTime)) {
                    minuteFile = new MinuteFile();
                    minuteFile.hourTime = hourTime;
                    minuteFile.minuteTime = minuteTime;
                    minuteFile.time = minuteTime;
                } else {
                    // Same day but a new minute produces the same kind of row as the same-minute
                    // branch; only a change of day adds a title.
                    if (hourTime.equals(minuteFiles.get(minuteFiles.size() - 1).hourTime)) {
                        minuteFile = new MinuteFile();
                        minuteFile.hourTime = hourTime;
                        minuteFile.minuteTime = minuteTime;
                        minuteFile.time = minuteTime;
                    } else {
                        // A new day: the title row is added first, then a file row with the full
                        // timestamp.
                        MinuteFile title = new MinuteFile();
                        title.hourTime = hourTime;
                        title.minuteTime = minuteTime;
                        title.time = minuteTime;
                        title.isTitle = true;
                        minuteFiles.add(title);

                        minuteFile = new MinuteFile();
                        minuteFile.hourTime = hourTime;
                        minuteFile.minuteTime = minuteTime;
                        minuteFile.time = time;
                    }
                }
            }
            minuteFile.fileDomains.add(fileDomains.get(i));
            minuteFiles.add(minuteFile);
        }
        return minuteFiles;
    }

    /**
     * Takes a pooled Message and queues it to the handler's thread, so worker threads can call it.
     */
    private void sendWhat(int what) {
        Message msg = handler.obtainMessage();
        msg.what = what;
        handler.sendMessage(msg);
    }

    /**
     * Each call starts a new thread that overwrites the shared files and minuteFiles lists, then
     * sends 1 when at least one picture was found and 2 otherwise.
     */
    private void loadPictures(final String path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                File file = new File(path);
                // listFiles returns null when the path is not a readable directory; that case and
                // an empty folder both end in message 2.
                File[] fs = file.listFiles();
                files.clear();
                if (fs != null && fs.length > 0) {
                    for (File f : fs) {
                        String fname = f.getAbsolutePath();
                        // Suffix checks are case-sensitive: "Jpg" is skipped.
                        if (!fname.endsWith("JPG") && !fname.endsWith("jpg")
                                && !fname.endsWith("PNG") && !fname.endsWith("png")) continue;
                        FileDomain fd = new FileDomain();
                        fd.isPicture = true;
                        fd.fpath = fname;
                        fd.time = format.format(new Date(f.lastModified()));
                        fd.setSize(f.length());
                        fd.setName(f.getName());
                        files.add(fd);
                    }

                    if (files.size() == 0) {
                        sendWhat(2);
                        return;
                    }
                    // minuteFiles is filled before message 1 is queued, so the handler always
                    // reads the finished list.
                    groupByMinute(files);
                    sendWhat(1);
                } else sendWhat(2);
            }
        }).start();
    }

    /**
     * Same flow as loadPictures, but it keeps only files for which FileTypeUtils.getFileType
     * returns 1 and marks them with isPicture false.
     */
    private void loadVideos(final String path) {
        new Thread(() -> {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            File file = new File(path);
            File[] fs = file.listFiles();
            files.clear();
            if (fs != null && fs.length > 0) {
                for (File f : fs) {
                    String fileName = f.getAbsolutePath();
                    if (FileTypeUtils.getFileType(fileName) != 1) continue;
                    FileDomain fd = new FileDomain();
                    fd.isPicture = false;
                    fd.fpath = fileName;
                    fd.setSize(f.length());
                    fd.time = format.format(new Date(f.lastModified()));
                    fd.setName(f.getName());
                    files.add(fd);
                }
                if (files.size() == 0) {
                    sendWhat(2);
                    return;
                }
                groupByMinute(files);
                sendWhat(1);
            } else sendWhat(2);
        }).start();
    }

    /**
     * Asks for confirmation, then deletes on a new thread every FileDomain held in
     * MinuteFileCache.files, not the entries in minuteFiles. It shows one snackbar with the
     * outcome, clears the cache and queues a reload.
     */
    @Override
    public void request() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.notice).setMessage(R.string.navi_confDel)
        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                view.showMessage(view.getActivity().getString(R.string.deleting));
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Context, resolver and messages are all read from the view, so the view
                        // must still be attached while this thread runs.
                        ContentResolver contentResolver = view.getActivityContext().getContentResolver();
                        String message = view.getActivity().getString(R.string.deleted_success);
                        // stops at the first file that cannot be deleted
                        outer:
                        for (MinuteFile ml : MinuteFileCache.files) {
                            for (FileDomain fd : ml.fileDomains) {
                                File file = new File(fd.fpath);
                                // Paths that are no longer regular files are skipped without
                                // changing the message.
                                if (file.isFile() && file.exists()) {
                                    if (file.delete()) {
                                        // Images.Media and Video.Media share the DATA column from
                                        // MediaColumns, so this filter works on both tables.
                                        String where = MediaStore.Video.Media.DATA + "=?";
                                        // isPicture picks the images table or the video table; the
                                        // row whose DATA equals the deleted path is removed from
                                        // it.
                                        contentResolver.delete(fd.isPicture ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI, where, new String[]{fd.fpath});
                                        files.remove(fd);
                                    } else {
                                        // Files after this one stay on disk and in files.
                                        message = view.getActivity().getString(R.string.deleted_failure);
                                        break outer;
                                    }
                                }
                            }
                        }
                        // The lambda needs an effectively final copy of the message.
                        String finalMessage = message;
                        handler.post(() -> ArmsUtils.snackbarTextWithLong(finalMessage));

                        // Cleared even after a failure, so any selections that were not deleted
                        // are dropped.
                        MinuteFileCache.files.clear();
                        // Message 12 and the setRefreshing runnable go to the same queue, so
                        // reload starts before the view is marked as refreshing.
                        sendWhat(12);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                view.setRefreshing(true);
                            }
                        });
                    }
                }).start();
            }
        }).setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * Saves type and path before loading, so reload can repeat the same load after a delete.
     */
    @Override
    public void onResult(int type, String path) {
        this.type = type;
        folderPath = path;
        view.showMessage(view.getActivity().getString(R.string.getting_filelist));
        // 2: pictures, 4: videos
        switch (type) {
            case 2:
                loadPictures(path);
                break;
            case 4:
                loadVideos(path);
                break;
        }
    }

    @Override
    public void setView(BaseView view) {
        // super.setView comes first because the context is read from this.view.
        super.setView(view);
        context = this.view.getActivityContext();
    }

    /**
     * Dispatches like onResult using the saved type and folderPath; before any onResult, type is
     * 0, so only the message is shown.
     */
    public void reload() {
        view.showMessage(view.getActivity().getString(R.string.getting_filelist));
        switch (type) {
            case 2:
                loadPictures(folderPath);
                break;
            case 4:
                loadVideos(folderPath);
                break;
        }
    }
}
