/*
 * Tests reading a QR code from a gallery pick. setUp registers a "gallery" content provider whose
 * query answers one row holding the field data, or no rows when data is null. The tests drive
 * PhotoManager with a URI of it and check the following. A readable code finishes the activity
 * with the code's text. No row, a blank image or an unknown authority give a toast. The options
 * and blank area of ChoosePhotoTypePopup behave as expected.
 */
package com.caltania.guard;

import static com.caltania.guard.GuardHost.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.caltania.guard.barcodescanner.photo.PhotoManager;
import com.caltania.guard.widget.ChoosePhotoTypePopup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhotoTest {

	/**
	 * The authority matches the one registered in setUp; the provider ignores the rest of the URI.
	 */
	private static final Uri PHOTO = Uri.parse("content://gallery/images/1");

	private Activity activity;
	/** What the gallery's DATA column holds for PHOTO; null for no rows. */
	private String data;

	@Before
	public void setUp() throws Exception {
		activity = GuardHost.launch();
		// Registering through the shadow makes the authority resolvable by the app's
		// ContentResolver without a manifest entry.
		ShadowContentResolver.registerProviderInternal("gallery", new ContentProvider() {
			@Override
			public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
				// The columns are whatever projection the caller asked for, so the single value
				// lands in the requested column, such as DATA.
				MatrixCursor cursor = new MatrixCursor(projection);
				if (data != null) {
					cursor.addRow(new Object[]{data});
				}
				return cursor;
			}

			@Override
			public boolean onCreate() {
				return true;
			}

			@Override
			public String getType(Uri uri) {
				return null;
			}

			@Override
			public Uri insert(Uri uri, ContentValues values) {
				return null;
			}

			@Override
			public int delete(Uri uri, String selection, String[] args) {
				return 0;
			}

			@Override
			public int update(Uri uri, ContentValues values, String selection, String[] args) {
				return 0;
			}
		});
	}

	private static String resource(String name) {
		// The path is resolved against the working directory of the test run.
		return new File("src/test/resources/" + name).getAbsolutePath();
	}

	@Test
	public void readsTheCodeOfAChosenPhotoAndNotOfAnEarlierOne() throws Exception {
		PhotoManager.openPhoto(activity, 7);
		// openPhoto starts a chooser for a result with the caller's request code, wrapping the
		// actual pick intent in EXTRA_INTENT.
		ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(7, chooser.requestCode);
		Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());

		data = resource("qr.png");
		PhotoManager.dealPhoto(activity, new Intent().setData(PHOTO));
		// The result only shows after the main looper has been idled, so the test waits for the
		// activity to finish.
		assertTrue(runUntil(activity::isFinishing));
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		// The result extra holds the text decoded from qr.png.
		assertEquals("GUARD-1024", shadowOf(activity).getResultIntent().getStringExtra("CaptureActivity.BARCODE"));

		// A gallery answer with no rows leaves no path to scan.
		Activity next = GuardHost.launch();
		data = null;
		PhotoManager.dealPhoto(next, new Intent().setData(PHOTO));
		assertTrue(runUntil(() -> ShadowToast.getLatestToast() != null));
		assertEquals("未找到二维码，请重新选择或确认二维码是否清晰", ShadowToast.getTextOfLatestToast());
		// A fresh activity was launched because the first one is already finishing; this one must
		// stay open.
		assertFalse(next.isFinishing());
	}

	@Test
	public void aPhotoWithNoCodeOrNoCursorGivesAToast() throws Exception {
		data = resource("blank.png");
		PhotoManager.dealPhoto(activity, new Intent().setData(PHOTO));
		assertTrue(runUntil(() -> ShadowToast.getLatestToast() != null));
		assertEquals("未找到二维码，请重新选择或确认二维码是否清晰", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		// An authority with no provider fails at fetching the image, with its own toast, and no
		// looper idling is needed before the check.
		PhotoManager.dealPhoto(activity, new Intent().setData(Uri.parse("content://nowhere/1")));
		assertEquals("获取图片失败，请尝试通过相机扫描。", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void thePopupsOptionsCallTheCallerAndTheBlankAreaDismissesIt() {
		List<String> clicks = new ArrayList<>();
		// Each listener only records its option, so the list shows the order of the clicks.
		ChoosePhotoTypePopup popup = new ChoosePhotoTypePopup(activity, view -> clicks.add("take"), view -> clicks.add("choose"));
		popup.showPopupWindow();
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(R.id.tv_takePhoto).performClick();
		popup.getContentView().findViewById(R.id.tv_choosePhoto).performClick();
		assertEquals(List.of("take", "choose"), clicks);
		// Clicking either option leaves the popup showing; only the v_kongbai view dismisses it.
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(R.id.v_kongbai).performClick();
		assertFalse(popup.isShowing());
	}
}
