/*
 * Lets a screen pick an image and decode a QR code from it. openPhoto opens an image chooser with
 * the caller's request code. The caller then passes the returned intent to dealPhoto. dealPhoto
 * resolves a file path from the content URI and scans it on a new thread. It then either shows a
 * toast on the UI thread or returns the re-encoded text as the activity result and finishes.
 */
package com.caltania.guard.barcodescanner.photo;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.Toast;

import com.google.zxing.Result;

public class PhotoManager {
    /**
     * Static and shared between calls; each dealPhoto starts with no path, so if the cursor has
     * no rows the scan finds no code.
     */
    private static String photo_path = "";

    public static void openPhoto(Activity activity, int requestCode) {
        //打开相册
        Intent openAlbumIntent = new Intent();
        openAlbumIntent.setAction(Intent.ACTION_GET_CONTENT);
        openAlbumIntent.setType("image/*");
        activity.startActivityForResult(Intent.createChooser(openAlbumIntent, "选择二维码图片"), requestCode);
    }

    public static void dealPhoto(final Activity activity, Intent intent) {
        photo_path = "";
        // This reads the image's file-path column. A null cursor ends the call with a toast
        // telling the user to scan with the camera instead.
        Cursor cursor = activity.getContentResolver().query(intent.getData(), new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            Toast.makeText(activity, "获取图片失败，请尝试通过相机扫描。", Toast.LENGTH_SHORT).show();
            return;
        }
        if (cursor.moveToFirst()) {
            photo_path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            // If the data column holds null, the path is resolved from the URI with Utils.getPath.
            if (photo_path == null) {
                photo_path = Utils.getPath(activity.getApplicationContext(), intent.getData());
            }
        }
        cursor.close();
        //识别二维码
        new Thread(new Runnable() {
            @Override
            public void run() {
                Result result = PhotoScan.scanningImage(photo_path);
                if (result == null) {
                    // This is a worker thread, so the Toast is shown on the UI thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, "未找到二维码，请重新选择或确认二维码是否清晰", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    // The decoded text is stored under the "CaptureActivity.BARCODE" extra with
                    // RESULT_OK. The activity that started this one reads it from there.
                    String recode = PhotoRecode.recode(result.toString());
                    Intent data = new Intent();
                    data.putExtra("CaptureActivity.BARCODE", recode);
                    activity.setResult(Activity.RESULT_OK, data);
                    activity.finish();
                }
            }
        }).start();
    }
}
