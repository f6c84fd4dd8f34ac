/*
 * Walks the complaint flow: the entry screen's two buttons, the service screen that forwards to a
 * web page, the report form with its type popup, fields and picture picker, and the user's report
 * list with its edit mode. Each test signs in first. Stored reports are read back through
 * ReportModel with blockingFirst, so each check waits for the stored list. The picture helper
 * writes small real PNG files, and the form is fed their paths through the picker's result
 * listener.
 */
package com.github.norlelin;

import static com.github.norlelin.Screens.click;
import static com.github.norlelin.Screens.open;
import static com.github.norlelin.Screens.popup;
import static com.github.norlelin.Screens.row;
import static com.github.norlelin.Screens.text;
import static com.github.norlelin.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.github.norlelin.bean.Complain;
import com.github.norlelin.model.ReportModel;
import com.github.norlelin.ui.ComplainManagerActivity;
import com.github.norlelin.ui.ComplainReportActivity;
import com.github.norlelin.ui.MyReportActivity;
import com.github.norlelin.ui.ServiceActivity;
import com.github.norlelin.ui.WebViewActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

/** Complaints: the entry screen, customer service, the report form and the user's report list. */
@RunWith(RobolectricTestRunner.class)
public class ComplainTest extends AppTestBase {

    @Test
    public void complainEntryOpensServicePageAndReportForm() {
        loginAsPlayer();
        Activity manager = Robolectric.buildActivity(ComplainManagerActivity.class).setup().get();
        click(manager, R.id.v_feedback);
        // The service intent is kept so that the service screen can be opened with it below.
        Intent service = shadowOf(manager).getNextStartedActivity();
        assertEquals(ServiceActivity.class.getName(), service.getComponent().getClassName());
        click(manager, R.id.v_report);
        assertEquals(ComplainReportActivity.class.getName(), shadowOf(manager).getNextStartedActivity().getComponent().getClassName());

        // The service screen forwards at once to a web page and finishes.
        Activity serviceScreen = open(ServiceActivity.class, service);
        Intent web = shadowOf(serviceScreen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The URL is the test server's base URL plus the customer service page, with the signed-in
        // username as a query parameter.
        assertEquals(server.getBaseUrl() + "/kefu.html?username=player_a", web.getStringExtra("URL"));
        assertTrue(serviceScreen.isFinishing());
    }

    @Test
    public void reportWithTypeFieldsAndImagesIsStored() throws Exception {
        loginAsPlayer();
        ComplainReportActivity activity = open(ComplainReportActivity.class);
        click(activity, R.id.v_complain_type);
        // The type popup offers three types. Picking the second one sets the label shown on the
        // form.
        ViewGroup menu = popup().findViewById(R.id.v_menu);
        assertEquals(3, menu.getChildCount());
        menu.getChildAt(1).performClick();
        assertEquals("腐败举报", text(activity, R.id.tv_complain_type));
        type(activity, R.id.et_complain_obj_name, "工作人员甲");
        type(activity, R.id.et_complain_obj_contact_way, "13900000000");
        type(activity, R.id.et_name, "小星");
        type(activity, R.id.et_contact_way, "13800000000");
        type(activity, R.id.et_couple_problem, "私下买卖礼包");

        // The picker answers through the result listener the form hands it.
        click(activity, R.id.iv_pic1);
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().startsWith("com.luck.picture.lib."));
        // Two picture paths are delivered through the listener the form registered. After two
        // pictures, the third slot, iv_pic3, becomes visible.
        PictureSelectionConfig.listener.onResult(Arrays.asList(picture("a.png"), picture("b.png")));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_pic3).getVisibility());

        click(activity, R.id.v_commit);
        assertEquals("投诉上报成功", ShadowToast.getTextOfLatestToast());
        // On success the form starts the user's report list and finishes.
        assertEquals(MyReportActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Exactly one report is stored, with the typed fields and both picked pictures.
        List<Complain> stored = ReportModel.getInstance().getComplainReportList().blockingFirst();
        assertEquals(1, stored.size());
        assertEquals("工作人员甲", stored.get(0).getComplain_obj_name());
        assertEquals("私下买卖礼包", stored.get(0).getCouple_problem());
        assertEquals(2, stored.get(0).getCouple_pic().size());
    }

    @Test
    public void reportWithoutTypeOrFieldsIsRefused() {
        loginAsPlayer();
        ComplainReportActivity activity = Robolectric.buildActivity(ComplainReportActivity.class).setup().get();
        click(activity, R.id.v_commit);
        // The type is checked before any field, so a blank form gets the type toast.
        assertEquals("请选择投诉类型", ShadowToast.getTextOfLatestToast());

        // With a type but empty fields the form sends them as typed and the server refuses them.
        click(activity, R.id.v_complain_type);
        ((ViewGroup) popup().findViewById(R.id.v_menu)).getChildAt(0).performClick();
        click(activity, R.id.v_commit);
        // The server's refusal is shown as a toast. The form stays open and nothing is stored.
        assertEquals("请输入投诉对象", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue(ReportModel.getInstance().getComplainReportList().blockingFirst().isEmpty());
    }

    @Test
    public void myReportsEditModeSelectsAllAndDeletesSeveral() {
        loginAsPlayer();
        for (String name : new String[]{"甲", "乙", "丙"}) {
            // Seeds three reports through the model with type 3 and empty or null fields.
            // blockingFirst waits for each save, so they are stored in order.
            ReportModel.getInstance().addComplainReport("3", name, "", "", "", "问题" + name, null, null, null).blockingFirst();
        }
        MyReportActivity activity = open(MyReportActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // The list shows the newest report first, so the last one seeded sits in row 0.
        assertEquals("丙", text(row(list, 0), R.id.tv_complain_obj_name));
        // Selection marks stay hidden until edit mode is on.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.iv_select).getVisibility());

        click(activity, R.id.tv_edit);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.v_delete_parent).getVisibility());
        click(activity, R.id.v_delete);
        // Deleting with nothing selected is refused with a toast.
        assertEquals("请最少选中一条", ShadowToast.getTextOfLatestToast());

        // Select all, then take the first one out again: the other two are deleted.
        click(activity, R.id.v_select_all);
        // Clicking a mark toggles it, so after select-all only row 0 is cleared while the others
        // stay selected.
        click(row(list, 0).findViewById(R.id.iv_select));
        assertFalse(row(list, 0).findViewById(R.id.iv_select).isSelected());
        assertTrue(row(list, 1).findViewById(R.id.iv_select).isSelected());
        click(activity, R.id.v_delete);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // A successful delete also leaves edit mode, hiding the delete bar.
        assertEquals(View.GONE, activity.findViewById(R.id.v_delete_parent).getVisibility());
        List<Complain> left = ReportModel.getInstance().getComplainReportList().blockingFirst();
        assertEquals(1, left.size());
        assertEquals("丙", left.get(0).getComplain_obj_name());
        // Both the stored list and the adapter drop to one item: the newest report, the one that
        // was cleared.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /**
     * Writes an 8 by 8 PNG into the cache directory and wraps its path in a LocalMedia, so the
     * form receives a real, decodable image. The try block closes the stream before the path is
     * used.
     */
    private static LocalMedia picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        return media;
    }
}
