/*
 * Full-screen photo browser sub-page. onShow takes the tapped album entry and records its owner
 * uid and id. createView builds the pager and buttons and, when the network check passes, starts
 * an AlbumListTask; createView reads app, ownerUid and album, which only onShow sets, so onShow
 * has to run first. The list comes back to onResponse with code 100020, which fills the pager,
 * jumps to the matching entry, and sets the counter and the follow button. Score buttons send a
 * VoteScoreRequest and advance the pager, and the follow button sends a FriendEditTask whose
 * 100010/100011 reply flips followState between 1 and 2.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.MainActivity;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject;
import com.torvatro.sns.dicegame.logic.MainService;
import com.torvatro.sns.dicegame.tools.ModuleException;
import com.torvatro.sns.dicegame.util.Prompt;
import com.torvatro.sns.framework.BaseViewActivity;
import com.torvatro.sns.dicegame.R;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public final class AlbumPhotoPage extends BaseSubPage
    implements android.view.View.OnClickListener
{

    public AlbumPhotoPage(ViewGroup viewgroup, BaseViewActivity baseviewactivity)
    {
        super(viewgroup, baseviewactivity);
        // albums stays null until the 100020 reply arrives, and its readers check for null or
        // empty before use.
        albums = null;
        context = activity;
    }

    @Override
    public final void onPause()
    {
    }

    /**
     * Shows the photos title tip with a right button that goes back, then stores the entry passed
     * in. obj must be a ResponseObject.Album; when it is null the earlier owner and id are kept.
     */
    @Override
    public final void onShow(Object obj)
    {
        setRightButtonVisibility(View.VISIBLE);
        setTitleBarVisibility(View.GONE);
        showTip(R.string.photos, getColor2(R.color.white), DisplayUtil.getTextSize(context, MainActivity.retryLimit));
        setRightButtonListener(new AlbumBackClickListener(this));
        // The app object made here is used by the chickNet network checks in createView,
        // submitRating and onClick.
        app = (GlobalApp)context.getApplicationContext();
        // Clears the shared MainService.onMainPage flag while this page is shown.
        MainService.onMainPage = false;
        if (obj != null)
        {
            album = (ResponseObject.Album)obj;
            ownerUid = album.pUid;
            albumId = album.pId;
        }
    }

    /**
     * Inflates single_photos and routes the user-info, album and follow buttons and all six score
     * labels (5 to 10) to this page's onClick. It also attaches the counter listener to the pager.
     */
    @Override
    public final View createView(LayoutInflater layoutinflater)
    {
        View view = layoutinflater.inflate(R.layout.single_photos, null);
        pageIndicator = (TextView)view.findViewById(R.id.page_indicator);
        // The counter background is made half transparent, 125 of 255.
        pageIndicator.getBackground().setAlpha(125);
        Button button = (Button)view.findViewById(R.id.btn_user_info);
        Button button1 = (Button)view.findViewById(R.id.btn_album);
        followButton = (Button)view.findViewById(R.id.btn_follow);
        pager = (ViewPager)view.findViewById(R.id.album_pager);
        ownerControls = view.findViewById(R.id.photo_action_layout);
        ((LinearLayout)view.findViewById(R.id.album_score_bar)).getBackground().setAlpha(204);
        TextView textview = (TextView)view.findViewById(R.id.score_5);
        TextView textview1 = (TextView)view.findViewById(R.id.score_6);
        TextView textview2 = (TextView)view.findViewById(R.id.score_7);
        TextView textview3 = (TextView)view.findViewById(R.id.score_8);
        TextView textview4 = (TextView)view.findViewById(R.id.score_9);
        TextView textview5 = (TextView)view.findViewById(R.id.score_10);
        button.setOnClickListener(this);
        followButton.setOnClickListener(this);
        button1.setOnClickListener(this);
        textview.setOnClickListener(this);
        textview1.setOnClickListener(this);
        textview2.setOnClickListener(this);
        textview3.setOnClickListener(this);
        textview4.setOnClickListener(this);
        textview5.setOnClickListener(this);
        pager.setOnPageChangeListener(new AlbumPageChangeListener(this));
        // The list request only starts when chickNet passes; otherwise the pager stays without an
        // adapter and no popup is shown.
        if (app.chickNet())
        {
            // This popup is dismissed in onResponse once any 100020 reply arrives.
            Prompt.showPopup(context, activity.getTopView(), null);
            // The task gets, in order, the session id, owner uid, the strings "1" and "20", the
            // album's aKind and "large".
            String s = GlobalApp.uSid;
            (new AlbumListTask(this)).execute(new String[] {
                s, ownerUid, "1", "20", album.aKind, "large"
            });
        }
        return view;
    }

    @Override
    public final void onStart2()
    {
        super.onStart2();
    }

    // Returns the position of the photo with albumId in the loaded list, or -1
    private int findAlbumIndex()
    {
        // Stays -1 when no entry matches or the list is empty.
        int index = -1;
        // Any exception, such as an entry with a null pId, is reported, and the index found up to
        // that point is returned.
        try
        {
            int size = albums.size();
            for (int i = 0; i < size; i++)
            {
                // The loop does not stop at a match, so with duplicate ids the last one wins: ids
                // [a, b, a] with albumId a give 2.
                index = ((ResponseObject.Album)albums.get(i)).pId.equals(albumId) ? i : index;
            }
        }
        catch (Exception exception)
        {
            (new ModuleException(exception)).reportError("countPhotoPositionById", albums);
        }
        return index;
    }

    /**
     * Hides the action layout and follow button when the album owner is the logged-in user, and
     * shows both otherwise; it runs after each list load and each goToNextPage.
     */
    private void updateOwnerControls()
    {
        if (ownerUid.equals(GlobalApp.getMyself().pUid))
        {
            ownerControls.setVisibility(View.GONE);
            followButton.setVisibility(View.GONE);
            return;
        } else
        {
            ownerControls.setVisibility(View.VISIBLE);
            followButton.setVisibility(View.VISIBLE);
            return;
        }
    }

    /**
     * Puts the button in state 1 with the focus label and icon; followState decides which request
     * code the next click sends.
     */
    private void showFollowButton()
    {
        followButton.setText(R.string.focus);
        followState = 1;
        Drawable drawable = getDrawable2(R.drawable.focus_pic);
        // Bounds must be set because setCompoundDrawables, unlike the WithIntrinsicBounds variant,
        // draws nothing for a drawable without bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        followButton.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Same as showFollowButton but for state 2, with the literal label and the already-followed
     * icon.
     */
    private void showUnfollowButton()
    {
        followButton.setText("\u53D6\u6D88\u5173\u6CE8");
        followState = 2;
        Drawable drawable = getDrawable2(R.drawable.focus_already_pic);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        followButton.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Sends the given score for the photo on screen. Nothing is sent and no toast appears when the
     * network check fails.
     */
    private void submitRating(String s)
    {
        if (app.chickNet())
        {
            String s1 = GlobalApp.uSid;
            // With a loaded list and the pager on item 3, the target is albums.get(3).pId; with no
            // list it falls back to albumId from onShow.
            String s2 = albums != null && !albums.isEmpty() ? ((ResponseObject.Album)albums.get(pager.getCurrentItem())).pId : albumId;
            (new VoteScoreRequest(this)).execute(new String[] {
                s1, s2, s
            });
            // The toast is shown as soon as the request is started, without waiting for its reply.
            Toast.makeText(context, "\u8BC4\u5206\u6210\u529F", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Dispatches by view id to the album button, follow toggle, owner profile, or one of the six
     * score labels.
     */
    @Override
    public final void onClick(View view)
    {
        if (view.getId() == R.id.btn_album)
        {
            // Page 2001 opens with the owner uid only after the list has loaded.
            if (albums != null && !albums.isEmpty())
            {
                openPage(2001, ownerUid, false);
            }
        } else
        if (view.getId() == R.id.btn_follow)
        {
            if (app.chickNet())
            {
                // The button stays disabled until onResponse gets the follow reply. followState 1
                // sends code 100010, and 2 sends 100011.
                followButton.setEnabled(false);
                String s = GlobalApp.uSid;
                if (followState == 1)
                {
                    (new FriendEditTask(this, 100010)).execute(new String[] {
                        s, ownerUid
                    });
                } else
                if (followState == 2)
                {
                    (new FriendEditTask(this, 100011)).execute(new String[] {
                        s, ownerUid
                    });
                }
            }
        } else
        if (view.getId() == R.id.btn_user_info)
        {
            // Albums owned by the logged-in user open page 1300, and others open page 1100; both
            // pass the album entry, and only the last flag differs.
            if (album.pUid.equals(GlobalApp.getMyself().pUid))
            {
                openPage(1300, album, false);
            } else
            {
                openPage(1100, album, true);
            }
        } else
        if (view.getId() == R.id.score_5)
        {
            // Each score label logs its own analytics event, submits its value, then advances to
            // the next photo.
            MobclickAgent.onEvent(context, "gradefive");
            submitRating("5");
            goToNextPage();
        } else
        if (view.getId() == R.id.score_6)
        {
            MobclickAgent.onEvent(context, "gradesix");
            submitRating("6");
            goToNextPage();
        } else
        if (view.getId() == R.id.score_7)
        {
            MobclickAgent.onEvent(context, "gradeseven");
            submitRating("7");
            goToNextPage();
        } else
        if (view.getId() == R.id.score_8)
        {
            MobclickAgent.onEvent(context, "gradeeight");
            submitRating("8");
            goToNextPage();
        } else
        if (view.getId() == R.id.score_9)
        {
            MobclickAgent.onEvent(context, "gradenine");
            submitRating("9");
            goToNextPage();
        } else
        if (view.getId() == R.id.score_10)
        {
            MobclickAgent.onEvent(context, "gradeten");
            submitRating("10");
            goToNextPage();
        }
    }

    /**
     * Moves the pager one item forward after a rating, then refreshes the owner controls; any
     * exception is reported under "nextPage".
     */
    private void goToNextPage()
    {
        try
        {
            // This writes the counter for the item before the move; the page change listener
            // rewrites it once the new item is selected.
            pageIndicator.setText((new StringBuilder(String.valueOf(pager.getCurrentItem() + 1))).append("/").append(pageCount).toString());
            if (albums != null)
            {
                int i = pager.getCurrentItem();
                // On the last item i + 1 equals the list size, which ViewPager clamps, so the
                // pager stays where it is.
                if (i < albums.size())
                {
                    pager.setCurrentItem(i + 1, true);
                }
            }
            updateOwnerControls();
            return;
        }
        catch (Exception exception)
        {
            (new ModuleException(exception)).reportError("nextPage");
        }
    }

    /**
     * Handles three request codes: 100020 for the photo list, and 100010 and 100011 for follow
     * changes. Any other code does nothing.
     */
    @Override
    public final void onResponse(PResponse presponse, int i)
    {
        if (i != 100010 && i != 100011)
        {
            if (i == 100020)
            {
                if (presponse != null)
                {
                    try
                    {
                        // A Code of -1 shows the server message and leaves the pager as it was.
                        if (presponse.Code == -1)
                        {
                            Prompt.showShortToast(context, presponse.message);
                        } else
                        {
                            albums = ((ResponseObject.AlbumList)presponse).mList;
                            if (albums != null)
                            {
                                // pageCount is set before the adapter so the counter listener sees
                                // the new total.
                                pageCount = albums.size();
                                AlbumPagerAdapter albumpageradapter = new AlbumPagerAdapter(this, context, albums);
                                pager.setAdapter(albumpageradapter);
                                // Jumps to the tapped entry; if albumId is not in the list the
                                // pager keeps its position. With j = 4 of 12 photos the counter
                                // reads 5/12.
                                int j = findAlbumIndex();
                                if (j != -1)
                                {
                                    pager.setCurrentItem(j);
                                }
                                pageIndicator.setText((new StringBuilder(String.valueOf(pager.getCurrentItem() + 1))).append("/").append(pageCount).toString());
                                if (albums != null)
                                {
                                    // A pFrendship of 1 shows the unfollow state (2), and any
                                    // other value shows the follow state (1).
                                    if (((ResponseObject.AlbumList)presponse).pFrendship == 1)
                                    {
                                        showUnfollowButton();
                                    } else
                                    {
                                        showFollowButton();
                                    }
                                }
                                updateOwnerControls();
                            }
                        }
                    }
                    catch (Exception exception)
                    {
                        (new ModuleException(exception)).reportError("addPhotoView", albums);
                    }
                }
                // Dismissed for every 100020 reply, including a null or failed one.
                Prompt.dismissPopup();
            }
        } else
        {
            // Re-enables the button that onClick disabled before sending.
            followButton.setEnabled(true);
            // The reply is read through followState, not the request code. State 1 handles Codes
            // 1, 0 and -2, state 2 handles 1 and -2, and other Codes only re-enable the button.
            if (followState == 1)
            {
                if (presponse.Code == 1)
                {
                    Toast.makeText(context, "\u6DFB\u52A0\u5173\u6CE8\u6210\u529F", Toast.LENGTH_SHORT).show();
                    // A successful follow switches to state 2, so the next click sends 100011.
                    showUnfollowButton();
                } else
                if (presponse.Code == 0)
                {
                    Toast.makeText(context, "\u5DF2\u5173\u6CE8\u8FC7\u6B64\u7528\u6237", Toast.LENGTH_SHORT).show();
                } else
                if (presponse.Code == -2)
                {
                    Toast.makeText(context, "\u6DFB\u52A0\u5173\u6CE8\u5931\u8D25", Toast.LENGTH_SHORT).show();
                }
            } else
            if (followState == 2)
            {
                if (presponse.Code == 1)
                {
                    Toast.makeText(context, "\u53D6\u6D88\u5173\u6CE8\u6210\u529F", Toast.LENGTH_SHORT).show();
                    showFollowButton();
                } else
                if (presponse.Code == -2)
                {
                    Toast.makeText(context, "\u53D6\u6D88\u5173\u6CE8\u5931\u8D25", Toast.LENGTH_SHORT).show();
                }
            }
            Prompt.dismissPopup();
        }
    }

    private ViewPager pager;
    /**
     * Size of the loaded list; the counter text in both this page and AlbumPageChangeListener
     * reads it.
     */
    int pageCount;
    /**
     * Package-visible so AlbumPageChangeListener can write the counter.
     */
    TextView pageIndicator;
    private List albums;
    private Button followButton;
    /**
     * 0 until the list loads, then 1 for follow or 2 for unfollow; onClick sends nothing while it
     * is 0.
     */
    private int followState;
    private View ownerControls;
    private ResponseObject.Album album;
    /**
     * Id of the entry passed to onShow; it picks the starting photo and is the rating target when
     * no list is loaded.
     */
    private String albumId;
    private String ownerUid;
    private GlobalApp app;
    private Context context;
}
