/*
 * Opens the main screen's third tab and checks the service page: three questions with the header
 * texts, an answer dialog for the second question, the two entries that open WebActivity, and a
 * second batch after the server state changes.
 */
package com.brivavan.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.brivavan.shopping.ui.main.MainActivity;
import com.brivavan.shopping.ui.web.WebActivity;
import org.junit.Test;

public class ServiceTest extends AppTestCase {

    /**
     * Clicks the entry and expects a WebActivity intent whose url is the server host with the path
     * appended as is, e.g. host + "h5/service".
     */
    private void opens(View entry, String title, String url) {
        click(entry);
        Intent i = started(WebActivity.class);
        assertEquals(title, i.getStringExtra("title"));
        assertEquals(server.host + url, i.getStringExtra("url"));
    }

    @Test
    public void serviceTabShowsQuestionsAnswersAndOpensPages() {
        MainActivity home = start(MainActivity.class);
        click(home, R.id.ll_tab3);
        RecyclerView list = home.findViewById(R.id.question_recycler_view);
        waitFor("questions", () -> list.getChildCount() == 3);
        assertTrue(texts(home.findViewById(R.id.fragmentContainer)).contains(
                "客服中心 | 您好，有什么可以帮您？ | 人工客服 | 团队群聊 | 常见问题 | 换一批 | 拼团劵是什么？ | 如何购买拼团劵？ | 拼团劵可以退款吗？"));

        click(list.getChildAt(1));
        Dialog answer = dialog();
        assertTrue(answer.isShowing());
        assertTrue(texts(answer.getWindow().getDecorView()).contains("在拼团劵页点击“购买拼团劵”，选择数量后用支付宝或微信支付。 | 确认"));

        opens(home.findViewById(R.id.call_iphone_tv), "人工客服", "h5/service");
        opens(home.findViewById(R.id.group_chat_tv), "团队群聊", "h5/group-chat");

        // Empties service_url before the next batch is fetched; afterwards call_iphone_tv is
        // expected INVISIBLE, still taking its space, while group_chat_tv stays visible.
        server.state().obj("service").addProperty("service_url", "");
        click(home, R.id.question_change_tv);
        waitFor("next batch", () -> texts(list).startsWith("什么是支付密码？ | 多久发货？ | 拼团劵是什么？"));
        assertEquals(View.INVISIBLE, home.findViewById(R.id.call_iphone_tv).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.group_chat_tv).getVisibility());
    }
}
