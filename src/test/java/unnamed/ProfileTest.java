/*
 * Robolectric tests drive the dice game app from its splash login through viewing and editing the
 * own profile, scoring other users' photos, managing an album, posting pictures and a camera-based
 * video check, all against a GameServer started anew for each test. start() registers the account
 * the app logs in as and resets camera and storage state, and stop() waits for background tasks
 * before stopping the server. Helpers launch activities and wait on conditions through AppDriver's
 * static methods. They also call the server over HTTP the way another phone would, to seed photos
 * and scores or to read back what the app sent. Tests rely on the server numbering photos in
 * upload order and on accounts registered one after another getting consecutive ids. The nested
 * Camera shadow either hands back a generated JPEG or fails to open, depending on a static flag.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.ShutterCallback;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.torvatro.sns.dicegame.LoadingActivity;
import com.torvatro.sns.dicegame.MainActivity;
import com.torvatro.sns.dicegame.R;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject;
import com.torvatro.sns.framework.BaseViewActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import standin.AppDriver;
import standin.GameServer;

/** own profile, profile editing, photos and albums, video check, from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProfileTest.Camera.class)
public class ProfileTest {
	/**
	 * Created in start() and stopped in stop(), so each test sees an empty server apart from what
	 * it seeds.
	 */
	private GameServer server;
	/**
	 * The account the app logs in as; tests write its info map before launching to seed profile
	 * fields, and read it afterwards to check exactly what the app saved.
	 */
	private GameServer.Account me;

	/** The phone's camera: Robolectric's, whose picture is a real 1024 x 768 JPEG; or one that cannot be opened. */
	@Implements(android.hardware.Camera.class)
	public static class Camera extends ShadowCamera {
		/**
		 * Static because Robolectric, not the test, creates shadow instances; start() resets it so
		 * a test that sets it cannot affect the next one.
		 */
		static boolean broken;
		@RealObject
		private android.hardware.Camera real;

		/**
		 * When the flag is set this throws as a failing camera service would, which leaves the
		 * video check page without a camera; otherwise it opens camera 0 through the ordinary
		 * shadow.
		 */
		@Implementation
		protected static android.hardware.Camera open() {
			if (broken) {
				throw new RuntimeException("Fail to connect to camera service");
			}
			return ShadowCamera.open(0);
		}

		/**
		 * Ignores the shutter and raw callbacks and delivers the JPEG at once, on the calling
		 * thread; the 192x256 expected in the video check is 1024x768 quartered to 256x192 and
		 * then turned upright.
		 */
		@Implementation
		protected void takePicture(ShutterCallback shutter, PictureCallback raw, PictureCallback jpeg) {
			jpeg.onPictureTaken(jpeg(1024, 768), real);
		}
	}

	@Before
	public void start() throws Exception {
		server = GameServer.full(0).start();
		// The constructed driver is not kept; every later driver call goes through AppDriver's
		// static methods.
		new AppDriver(server);
		// Registered before main() runs, since main() saves exactly this name and password for the
		// splash to log in with.
		me = server.register("mia", "pw1234");
		Camera.broken = false;
		// a phone with its storage card in, no replies cached by an earlier test (same user id)
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		CacheManager2.clear();
	}

	@After
	public void stop() throws Exception {
		// Waits for pending app requests first, so none of them reach a server that has already
		// stopped.
		AppDriver.awaitTasks();
		server.stop();
	}

	/** Logs mia in from the splash and returns MainActivity on the home page. */
	private Activity main() throws Exception {
		// The splash reads these saved values; they must match the account registered in start(),
		// or main() never reaches MainActivity.
		KeyValueStore.getInstance().setValue("local", "username", "mia");
		KeyValueStore.getInstance().setValue("local", "password", "pw1234");
		Activity splash = AppDriver.launch(LoadingActivity.class, null);
		// Only once the splash has started its next activity can follow() create that activity and
		// hand it back.
		AppDriver.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		Activity main = AppDriver.follow(splash);
		assertTrue(main instanceof MainActivity);
		return main;
	}

	/** Home page -> my profile (1300), its details loaded. */
	private MyProfilePage profile(Activity main) throws Exception {
		AppDriver.click(main, R.id.my_tasks);
		MyProfilePage page = (MyProfilePage) AppDriver.page(main);
		// The name shown equal to the account's name signals that the profile details have come
		// back from the server.
		AppDriver.waitFor(() -> "mia".equals(text(page.profileInfoPage.nameText)));
		return page;
	}

	/**
	 * Turns the checked exception into an AssertionError so this can be called inside the waitFor
	 * condition in post().
	 */
	private static PageController shown(Activity main) {
		try {
			return AppDriver.page(main);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	private static void back(Activity main) {
		// Sends the back key straight to the activity, then idles so the previous page is shown
		// before the next assertion.
		main.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		AppDriver.idle();
	}

	private static void tap(View v) {
		v.performClick();
		AppDriver.idle();
	}

	/** The album page (2001) shown, once its grid has the number of cells. */
	private static AlbumPage album(Activity main, int cells) throws Exception {
		AlbumPage page = (AlbumPage) AppDriver.page(main);
		AppDriver.waitFor(() -> page.albumAdapter != null && page.albumAdapter.getCount() == cells);
		return page;
	}

	private static View right(Activity main) {
		// Returns the header view, which the tests tap as the page's right-hand action (opening
		// the editor on the profile, saving in the editor).
		return ((BaseViewActivity) main).getHeaderView();
	}

	private static View left(Activity main) {
		// Returns the footer view, which the posting page uses as its upload button.
		return ((BaseViewActivity) main).getFooterView();
	}

	private static String text(TextView v) {
		return v.getText().toString();
	}

	/**
	 * Encodes a blank RGB image of the given size; only its dimensions matter, because size()
	 * reads them back.
	 */
	private static byte[] jpeg(int w, int h) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", out);
			return out.toByteArray();
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}

	/** A picture's size, read from its bytes. */
	private static String size(byte[] b) throws Exception {
		// Decodes the bytes and formats their dimensions, e.g. a 640 x 480 upload gives "480"
		// after "640x", that is "640x480".
		java.awt.image.BufferedImage i = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(b));
		return i.getWidth() + "x" + i.getHeight();
	}

	/** One call to the stand-in server as another phone would make it: form fields, or multipart with a file. */
	private JSONObject call(String php, byte[] file, String... form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + php).openConnection();
		c.setDoOutput(true);
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < form.length; i += 2) {
			b.append(file == null ? (i > 0 ? "&" : "") + form[i] + "=" + form[i + 1]
					: "--XyZ\r\nContent-Disposition: form-data; name=\"" + form[i] + "\"\r\n\r\n" + form[i + 1] + "\r\n");
		}
		if (file != null) {
			// Only the multipart body declares its content type here; the plain form body is
			// written without one.
			c.setRequestProperty("Content-Type", "multipart/form-data; boundary=XyZ");
			b.append("--XyZ\r\nContent-Disposition: form-data; name=\"file\"; filename=\"p.jpg\"\r\n\r\n");
		}
		try (OutputStream out = c.getOutputStream()) {
			out.write(b.toString().getBytes(StandardCharsets.UTF_8));
			if (file != null) {
				out.write(file);
				out.write("\r\n--XyZ--\r\n".getBytes(StandardCharsets.UTF_8));
			}
		}
		try (InputStream in = c.getInputStream()) {
			return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	private String sid(GameServer.Account a) throws Exception {
		// Logs on anew for every call, so each helper gets a fresh session for the account.
		return call("user.php", null, "type", "logon", "name", a.name, "pass", a.pass).getString("sid");
	}

	private void upload(GameServer.Account a, String kind) throws Exception {
		// Posts a 640 x 480 JPEG to the account's album of the given kind and requires the server
		// to answer code 1; each upload takes the next photo id.
		assertEquals(1, call("album.php", jpeg(640, 480), "type", "upload", "sid", sid(a), "kind", kind).getInt("code"));
	}

	@Test
	public void myProfileShowsDetailsAndThumbnailsRefreshesAndOpensItsLinks() throws Exception {
		// Seeded on the server before the app starts, so the first load of the profile already
		// carries them.
		me.info.put("city", "杭州");
		me.info.put("interest", "骰子");
		upload(me, "1");
		upload(me, "1");
		Activity main = main();
		MyProfilePage page = profile(main);
		UserProfilePage2 info = page.profileInfoPage;
		assertEquals("杭州", text(info.cityText));
		assertEquals("骰子", text(info.likeText));
		// two thumbnails and the add tile; the thumbnails' pictures come from the server
		AppDriver.waitFor(() -> info.emptyContainer.getChildCount() == 3);
		AppDriver.waitFor(() -> ((ImageView) info.emptyContainer.getChildAt(0)).getDrawable() != null);

		me.info.put("mood", "今天手气好");
		// A pull on the scroll view reloads the profile, so the mood set after loading shows up
		// only through this refresh.
		AppDriver.pull(info.scrollView);
		AppDriver.waitFor(() -> "今天手气好".equals(text(info.moodText)));

		// Visits tabs 1 and 2 and returns to 0, the tab the page opened on, before the links below
		// are tried.
		for (int tab : new int[] { 1, 2, 0 }) {
			tap(page.tabButton.findViewWithTag(tab));
			assertEquals(tab, page.tabButton.getCurrentIndex());
		}
		AppDriver.click(main, R.id.btn_consume_record);
		assertTrue(AppDriver.page(main) instanceof GoldRecordPage);
		back(main);
		AppDriver.click(main, R.id.btn_my_pack);
		assertTrue(AppDriver.page(main) instanceof UserSearchPage);
		back(main);
		// The verify button leads to the list of checked users.
		tap(info.verifyButton);
		assertTrue(AppDriver.page(main) instanceof VideoAuthListView);
	}

	/** Opens the editor of one profile row and waits until it shows the text (its options or its pickers). */
	private static PageController edit(Activity main, View row, String shows) throws Exception {
		// Waits for the editor's own text rather than for the page, since the options and pickers
		// fill in after the tap.
		tap(row);
		AppDriver.waitFor(() -> AppDriver.findText(main.getWindow().getDecorView(), shows) != null);
		return AppDriver.page(main);
	}

	@Test
	public void eachProfileRowOpensItsEditorAndTheSavedAnswerShowsOnTheProfile() throws Exception {
		Activity main = main();
		UserProfilePage2 info = profile(main).profileInfoPage;

		// The income row opens a single-choice list; one tap plus the OK button saves it and
		// raises the success toast.
		PageController single = edit(main, info.rowIncome, "5000-10000");
		assertTrue(single instanceof InfoSettingView);
		AppDriver.findText(single.contentView, "5000-10000").performClick();
		AppDriver.click(main, R.id.ok_info_btn);
		AppDriver.waitFor(() -> "5000-10000".equals(text(info.incomeText)));
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

		// The interest row allows several picks; the saved text joins both with a comma.
		PageController multi = edit(main, info.rowLike, "唱歌");
		AppDriver.findText(multi.contentView, "唱歌").performClick();
		AppDriver.findText(multi.contentView, "电影").performClick();
		AppDriver.click(main, R.id.ok_info_btn);
		AppDriver.waitFor(() -> "唱歌,电影".equals(text(info.likeText)));

		// The bar row opens a free-text editor whose content field is typed into directly.
		edit(main, info.rowBar, "常去酒吧");
		((EditText) main.findViewById(R.id.edit_content)).setText("老码头");
		AppDriver.click(main, R.id.ok_info_btn);
		AppDriver.waitFor(() -> "老码头".equals(text(info.barText)));
	}

	/**
	 * Selects every item whose text begins with the prefix, so the last match wins; with no match
	 * the selection stays as it was. It returns the full text of the selected item, for comparing
	 * with what the profile shows.
	 */
	private static String pick(Activity main, int spinner, String item) {
		Spinner s = main.findViewById(spinner);
		for (int i = 0; i < s.getCount(); i++) {
			if (s.getItemAtPosition(i).toString().startsWith(item)) {
				s.setSelection(i);
			}
		}
		AppDriver.idle();
		return s.getSelectedItem().toString();
	}

	@Test
	public void theCityAndBirthdayPickersAnswerProvinceCommaCityAndADashedDate() throws Exception {
		me.info.put("birthday", "1990-05-01");
		Activity main = main();
		UserProfilePage2 info = profile(main).profileInfoPage;

		edit(main, info.rowCity, "请选择你所在的城市");
		String province = pick(main, R.id.sp_province, "浙江");
		Spinner cities = main.findViewById(R.id.sp_city);
		// The city list refills after the province is picked; its second entry is chosen by its
		// own full text, whatever that is.
		String city = pick(main, R.id.sp_city, cities.getItemAtPosition(1).toString());
		AppDriver.click(main, R.id.btnConfirm);
		AppDriver.waitFor(() -> city.equals(text(info.cityText)));
		assertEquals(province, me.info.get("province"));

		edit(main, info.rowBirthday, "请选择你的生日");
		// Year and month are picked before the day; 29 February exists only in a leap year such as
		// 1992.
		pick(main, R.id.birthday_year, "1992");
		pick(main, R.id.birthday_month, "02");
		pick(main, R.id.birthday_date, "29");
		AppDriver.click(main, R.id.info_set_submit);
		AppDriver.waitFor(() -> "1992-02-29".equals(text(info.birthdayText)));
		// The server keeps the date in the same dashed year-month-day form the profile shows.
		assertEquals("1992-02-29", me.info.get("birthday"));
	}

	@Test
	public void profileEditSendsOnlyTheChangedFieldsNoneWithAHeightOutOfRangeAndGoesBackToTheReloadedProfile() throws Exception {
		// A field the editor does not touch; the final map must still hold it, showing that the
		// save sends only changed fields.
		me.info.put("hide_age", "1");
		Activity main = main();
		UserProfilePage2 info = profile(main).profileInfoPage;
		ImageView sex = info.sexIcon;
		// No sex is set on the server yet, and the profile shows the male icon for that.
		assertEquals(R.drawable.male_icon, shadowOf(sex.getDrawable()).getCreatedFromResId());
		tap(right(main));
		ProfileEditPage edit = (ProfileEditPage) AppDriver.page(main);
		// Saving with nothing changed is refused with a toast, and no request is made.
		right(main).performClick();
		assertEquals("无任何修改", ShadowToast.getTextOfLatestToast());
		// A height of 79 is outside the allowed range, so the whole save is refused even though
		// the mood also changed.
		edit.heightInput.setText("79");
		edit.moodInput.setText("x");
		right(main).performClick();
		assertEquals("身高不符合规定", ShadowToast.getTextOfLatestToast());
		// Emptying the height leaves just the mood and the sex switch as changes.
		edit.heightInput.setText("");
		AppDriver.click(main, R.id.edit_female);
		right(main).performClick();
		AppDriver.waitFor(() -> "x".equals(text(info.moodText)));
		assertTrue(AppDriver.page(main) instanceof MyProfilePage);
		// Exactly three entries: the untouched field plus sex "1" for female and the new mood,
		// with no height key.
		assertEquals(Map.of("hide_age", "1", "sex", "1", "mood", "x"), me.info);
		assertEquals(R.drawable.female_icon, shadowOf(sex.getDrawable()).getCreatedFromResId());
	}

	/** lily (female) has posted two photos, ids 1 and 2; tom (male, like mia) one, id 3. */
	private GameServer.Account photosOfOthers() throws Exception {
		GameServer.Account lily = server.register("lily", "pw1234");
		lily.info.put("sex", "1");
		upload(lily, "1");
		upload(lily, "1");
		// The extra account is registered right after lily, so its id is one more than hers and
		// two more than the logged-in account's.
		upload(server.register("tom", "pw1234"), "1");
		return lily;
	}

	/** The scores of a photo as album.php detail lists them, "uid:score" newest first. */
	private String scores(String photo) {
		// Builds entries like "5:8 7:9", separated by spaces, from the first page of up to ten
		// scores.
		StringBuilder b = new StringBuilder();
		try {
			JSONArray data = call("album.php", null, "type", "detail", "sid", sid(me), "id", photo, "page", "1", "size", "10").getJSONArray("data");
			for (int i = 0; i < data.length(); i++) {
				b.append(i > 0 ? " " : "").append(data.getJSONObject(i).getString("uid")).append(':').append(data.getJSONObject(i).getString("score"));
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		return b.toString();
	}

	private static void awaitPhoto(Activity main) throws Exception {
		AppDriver.waitFor(() -> ((ImageView) main.findViewById(R.id.photo_image)).getDrawable() != null);
	}

	@Test
	public void photosShowTheNewestOfTheOtherSexOneByOneTakeAScoreFollowAndOpenTheOwnersPages() throws Exception {
		GameServer.Account lily = photosOfOthers();
		Activity main = main();
		AppDriver.click(main, R.id.feats_ranking);
		awaitPhoto(main);
		assertTrue(text(main.findViewById(R.id.photo_info_text)).startsWith("lily"));

		ImageView photo = main.findViewById(R.id.photo_image);
		android.graphics.drawable.Drawable first = photo.getDrawable();
		AppDriver.click(main, R.id.score_8);
		// Photo 2, the newest photo of the other sex, is shown first; the wait also requires the
		// next photo to have replaced it.
		AppDriver.waitFor(() -> scores("2").equals(me.id + ":8") && photo.getDrawable() != first);
		AppDriver.click(main, R.id.score_10);
		// Photo 1 is the one shown after photo 2 has been scored.
		AppDriver.waitFor(() -> scores("1").equals(me.id + ":10"));

		AppDriver.click(main, R.id.btn_follow);
		AppDriver.waitFor(() -> "添加关注成功".equals(ShadowToast.getTextOfLatestToast()));
		// After following, the same button offers to unfollow.
		assertEquals("取消关注", text(main.findViewById(R.id.btn_follow)));

		AppDriver.click(main, R.id.btn_album);
		// Another user's album shows only their two photos, with no posting cell.
		assertEquals(String.valueOf(lily.id), album(main, 2).userId);
		back(main);
		AppDriver.click(main, R.id.btn_user_info);
		assertEquals(String.valueOf(lily.id), ((UserDetailView) AppDriver.page(main)).userPerson.pUid);
	}

	@Test
	public void beforeAnyPhotoLoadsTheOwnersButtonsDoNothing() throws Exception {
		Activity main = main();
		AppDriver.click(main, R.id.feats_ranking);
		// No other users have photos here, so nothing loads and the album button leaves the photo
		// page in place.
		AppDriver.awaitTasks();
		AppDriver.click(main, R.id.btn_album);
		assertTrue(AppDriver.page(main) instanceof PhotoPage);
	}

	@Test
	public void ownAlbumSetsAPhotoAsTheLogoDeletesOneAndItsLastCellOpensPosting() throws Exception {
		upload(me, "1");
		upload(me, "1");
		Activity main = main();
		UserProfilePage2 info = profile(main).profileInfoPage;
		AppDriver.waitFor(() -> info.emptyContainer.getChildCount() == 3);
		tap(info.emptyContainer.getChildAt(0));
		// Three cells: the two own photos plus the posting cell at the end.
		AlbumPage album = album(main, 3);
		GridView grid = main.findViewById(R.id.album_grid);

		// Cell 0 is the newest photo, the second upload, which is why the logo becomes album2.jpg;
		// dialog item 0 sets the logo.
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		AppDriver.waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(server.baseUrl() + "photo/album2.jpg", me.info.get("logo"));
		// The app's cached own user must carry the same logo as the server.
		assertEquals(me.info.get("logo"), GlobalApp.getMyself().pLogo);

		// Dialog item 1 deletes the photo in cell 1, taking the grid from three cells to two.
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, 1, 1);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		AppDriver.waitFor(() -> album.albumAdapter.getCount() == 2);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

		// After the deletion cell 1 is the posting cell, so a plain click on it opens the posting
		// page.
		grid.getOnItemClickListener().onItemClick(grid, null, 1, 1);
		AppDriver.idle();
		assertTrue(AppDriver.page(main) instanceof PhotoPostView);
	}

	@Test
	public void anAlbumsPagerShowsEachPhotosScoreTakesAScoreAndListsWhoScoredIt() throws Exception {
		photosOfOthers();
		// Accounts were registered in order (the logged-in one, lily, then this one), so this
		// one's id is two above the first.
		GameServer.Account tom = server.account(String.valueOf(me.id + 2));
		// Photo 2 gets a score of 9 before the app starts, so its page in the pager shows 9.0.
		call("album.php", null, "type", "vote_score", "sid", sid(tom), "id", "2", "score", "9");
		Activity main = main();
		AppDriver.click(main, R.id.feats_ranking);
		awaitPhoto(main);
		AppDriver.click(main, R.id.btn_album);
		album(main, 2);
		GridView grid = main.findViewById(R.id.album_grid);
		grid.getOnItemClickListener().onItemClick(grid, null, 0, 0);
		AppDriver.idle();
		assertTrue(AppDriver.page(main) instanceof AlbumPhotoPage);
		TextView indicator = main.findViewById(R.id.page_indicator);
		AppDriver.waitFor(() -> "1/2".equals(text(indicator)));
		ViewPager pager = main.findViewById(R.id.album_pager);
		View first = null;
		// The pager's children need not be in page order, so the page holding 9.0 is searched for
		// among all of them.
		for (int i = 0; i < pager.getChildCount(); i++) {
			first = AppDriver.findText(pager.getChildAt(i), "9.0") != null ? pager.getChildAt(i) : first;
		}
		assertNotNull(first);

		AppDriver.click(main, R.id.score_7);
		// Scores are listed newest first, so the new 7 comes before the earlier 9; the pager then
		// moves on to the second photo.
		AppDriver.waitFor(() -> scores("2").equals(me.id + ":7 " + tom.id + ":9"));
		assertEquals(1, pager.getCurrentItem());
		AppDriver.click(main, R.id.score_7);
		AppDriver.waitFor(() -> scores("1").equals(me.id + ":7"));

		// The detail link on photo 2's page opens the list of everyone who scored it, with the
		// newest entry first.
		tap(first.findViewById(R.id.album_detail));
		PhotoScoreListPage list = (PhotoScoreListPage) AppDriver.page(main);
		AppDriver.waitFor(() -> list.adapter != null && list.adapter.getCount() == 2);
		ResponseObject.PhotoScore newest = (ResponseObject.PhotoScore) list.adapter.items.get(0);
		assertEquals("mia 7", newest.pName + " " + newest.Score);
	}

	/** Writes a w x h JPEG whose EXIF orientation is the given one. */
	private static File picture(String name, int w, int h, int orientation) throws Exception {
		// Placed under DCIM on the external storage that start() marks as mounted.
		File f = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), jpeg(w, h));
		ExifInterface exif = new ExifInterface(f.getPath());
		// Only the EXIF orientation tag is written; the pixels stay as encoded, so any turning
		// must come from the app.
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
		exif.saveAttributes();
		return f;
	}

	/** On the posting page (2003): picks the file from the gallery, or takes it with the camera, and sees it shown. */
	private static void choose(Activity main, boolean camera, File picture) throws Exception {
		AppDriver.click(main, camera ? R.id.btn_take : R.id.btn_get);
		// The page starts the gallery or camera for a result; the intent is taken from the shadow
		// so the test can answer it.
		ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(camera ? MediaStore.ACTION_IMAGE_CAPTURE : Intent.ACTION_GET_CONTENT, asked.intent.getAction());
		Intent answer = new Intent();
		if (camera) {
			// the camera app writes its picture where the page asked
			Uri out = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
			Files.copy(picture.toPath(), new File(out.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		} else {
			answer.setData(Uri.fromFile(picture));
		}
		// Delivering RESULT_OK makes the page load the picture into its image view and enable the
		// upload button, which both asserts check.
		shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, answer);
		AppDriver.idle();
		assertTrue(((ImageView) main.findViewById(R.id.img_view)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
		assertTrue(left(main).isEnabled());
	}

	/** Uploads with the page's left button and waits for mia's album. */
	private static void post(Activity main) throws Exception {
		left(main).performClick();
		// The upload has finished once the album page is shown in place of the posting page.
		AppDriver.waitFor(() -> shown(main) instanceof AlbumPage);
	}

	/** The sizes of the pictures of mia's album of the kind, as the server keeps them, newest first. */
	private String album(String kind) throws Exception {
		// Reads the album list for the kind and looks up each photo's stored bytes in the server
		// by the file name at the end of its URL.
		JSONArray data = call("album.php", null, "type", "small", "sid", sid(me), "user", String.valueOf(me.id), "kind", kind).getJSONArray("data");
		StringBuilder sizes = new StringBuilder();
		for (int i = 0; i < data.length(); i++) {
			String url = data.getJSONObject(i).getString("photo");
			sizes.append(size(server.photos.get(url.substring(url.lastIndexOf('/') + 1))));
		}
		return sizes.toString();
	}

	@Test
	public void aPhotoFromTheGalleryOrTheCameraIsScaledTurnedUprightAndPostedAsTheChosenKind() throws Exception {
		Activity main = main();
		UserProfilePage2 info = profile(main).profileInfoPage;
		// With no photos the row holds only the add tile, which opens the posting page.
		AppDriver.waitFor(() -> info.emptyContainer.getChildCount() == 1);
		tap(info.emptyContainer.getChildAt(0));
		PhotoPostView page = (PhotoPostView) AppDriver.page(main);
		choose(main, false, picture("wide.jpg", 1280, 960, ExifInterface.ORIENTATION_NORMAL));
		AppDriver.click(main, R.id.btn_uploadphoto);
		((ListView) page.typeDialog.popupWindow.getContentView()).performItemClick(null, 1, 1);
		assertEquals("其他照片", text(page.typeInput));
		post(main);
		assertEquals("上传成功", ShadowToast.getTextOfLatestToast());

		// The album page comes back with a single cell, and tapping it opens posting again.
		album(main, 1);
		GridView grid = main.findViewById(R.id.album_grid);
		grid.getOnItemClickListener().onItemClick(grid, null, 0, 0);
		AppDriver.idle();
		// Its orientation tag says the picture is turned by 90 degrees, which the app must undo
		// before uploading.
		choose(main, true, picture("turned.jpg", 1280, 960, ExifInterface.ORIENTATION_ROTATE_90));
		post(main);
		// 480 wide as it was; the one taken turned comes upright, 460 x 700
		assertEquals("480x360 460x700", album("0") + " " + album("1"));
	}

	/** From the profile's verify button: the list of checked users (3900), then the camera page (3901) and its start dialog. */
	private VideoAuthView videoCheck(Activity main, UserProfilePage2 info) throws Exception {
		tap(info.verifyButton);
		AppDriver.click(main, R.id.video_auth_submit);
		VideoAuthView page = (VideoAuthView) AppDriver.page(main);
		SurfaceView preview = main.findViewById(R.id.video_auth_preview);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
		// Robolectric creates no real surface, so each registered callback is told by hand that
		// the surface exists; the list is copied in case callbacks change it.
		for (SurfaceHolder.Callback c : new ArrayList<>(holder.getCallbacks())) {
			c.surfaceCreated(holder);
		}
		// A 480 x 640 portrait size is reported before the start dialog's center button begins the
		// count.
		holder.emitSurfaceChanged(1, 480, 640);
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.center_button));
		return page;
	}

	/** Lets the twelve seconds of the count pass, the picture taken saved on its own thread. */
	private static void count(VideoAuthView page) throws Exception {
		// Advances the clock one second at a time. Once a camera exists and the count has passed
		// its target second, it waits for the photo to be saved on its own thread before moving
		// the clock on.
		for (int second = 1; second <= 12; second++) {
			AppDriver.idleFor(1000);
			if (page.camera != null && page.elapsedSecond > page.targetSecond) {
				AppDriver.waitFor(() -> page.photoSaved);
			}
		}
	}

	@Test
	public void videoCheckListsTheCheckedUsersAndUploadsThePhotoTakenDuringTheCount() throws Exception {
		// Gives this user a logo from photo 1 and a kind 2 upload, so the checked users list shows
		// their avatar; the app's own upload then becomes photo 3.
		GameServer.Account vic = server.register("vic", "pw1234");
		upload(vic, "1");
		call("album.php", null, "type", "set_logo", "sid", sid(vic), "id", "1");
		upload(vic, "2");
		Activity main = main();
		UserProfilePage2 info = profile(main).profileInfoPage;
		info.verifyButton.performClick();
		AppDriver.waitFor(() -> ((ImageView) main.findViewById(R.id.video_auth_avatar1)).getDrawable() != null);
		AppDriver.click(main, R.id.video_auth_avatar1);
		assertEquals(String.valueOf(vic.id), ((UserDetailView) AppDriver.page(main)).userPerson.pUid);
		// Two backs leave the user page and the checked users list, returning to the profile.
		back(main);
		back(main);

		count(videoCheck(main, info));
		// The dialog offering VIP appears once the check has been uploaded and the server has
		// marked the account.
		AppDriver.waitFor(() -> AppDriver.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "升级VIP") != null);
		assertEquals("1", me.info.get("video_auth"));
		// the picture at a quarter of its size, turned upright
		assertEquals("192x256", size(server.photos.get("album3.jpg")));
		// The dialog's right button leads to the home page.
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.right_button));
		assertTrue(AppDriver.page(main) instanceof HomePage);
	}

	@Test
	public void aCameraThatDoesNotOpenEndsTheCountWithAMessageAndUploadsNothing() throws Exception {
		// Makes the camera fail to open, so the page keeps no camera and count() never waits for a
		// saved photo.
		Camera.broken = true;
		Activity main = main();
		VideoAuthView page = videoCheck(main, profile(main).profileInfoPage);
		assertNull(page.camera);
		count(page);
		// One more second lets the count end and show its error toast; the server must not have
		// marked the account as checked.
		AppDriver.idleFor(1000);
		assertEquals("视频录制异常", ShadowToast.getTextOfLatestToast());
		assertNull(me.info.get("video_auth"));
	}
}
