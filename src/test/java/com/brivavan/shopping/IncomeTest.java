/*
 * Tests the income, withdrawal and fans screens against the StubServer. The income figures are
 * checked against monthly totals summed from the server's own income records. The two lists on
 * each screen are paged: 10 rows first, then 2 more on a swipe, then nothing. A withdrawal is
 * driven through each refusal in turn: no amount, a bad amount, no real name, no Alipay account,
 * no bound payment account. Once those are met, the test checks that the balance drops and a new
 * pending row appears. The user object from login is live server state, so setting fields on it
 * changes what the screens are served.
 */
package com.brivavan.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.brivavan.shopping.ui.account.MyFansTabAc;
import com.brivavan.shopping.ui.account.MyIncomeTabAc;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.YearMonth;
import org.junit.Test;

public class IncomeTest extends AppTestCase {

    /** The list of the activity's tab fragment i. */
    private static RecyclerView list(FragmentActivity a, int i) {
        // Fragments are taken by index in the support manager; the tests click the second tab
        // before reading index 1.
        return a.getSupportFragmentManager().getFragments().get(i).getView().findViewById(R.id.recycler_view);
    }

    private void waitRows(RecyclerView list, int n) {
        // The adapter can still be null before the first page arrives, hence the null check before
        // counting.
        waitFor(n + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == n);
    }

    /** Scrolls the list to its end and swipes up on its refresh view, as a user asks for the next page. */
    private void loadMore(RecyclerView list) {
        // The list's parent is used as the refresh view; a negative drag is a swipe up.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle(100);
        drag((View) list.getParent(), -250);
    }

    @Test
    public void incomeShowsFiguresAndPagedLists() {
        login();
        MyIncomeTabAc a = start(MyIncomeTabAc.class);
        waitFor("figures", () -> text(a, R.id.my_income_tv).equals("88.50"));
        assertEquals("3.20", text(a, R.id.today_new_add_reward_tv));
        assertEquals("12.50", text(a, R.id.yestoday_new_add_reward_tv));
        // month[0] sums this month's and month[1] last month's type-1 records, each dated today
        // minus its days_ago; for example, a record with days_ago 0 goes into month[0].
        double[] month = new double[2];
        for (JsonElement e : server.state().list("income")) {
            JsonObject o = e.getAsJsonObject();
            YearMonth m = YearMonth.from(LocalDate.now().minusDays(o.get("days_ago").getAsInt()));
            for (int k = 0; k < 2; k++) {
                if (o.get("type").getAsInt() == 1 && m.equals(YearMonth.now().minusMonths(k))) month[k] += o.get("money").getAsDouble();
            }
        }
        assertEquals(String.format("%.2f", month[0]), text(a, R.id.this_month_add_reward_tv));
        assertEquals(String.format("%.2f", month[1]), text(a, R.id.last_month_add_reward_tv));

        RecyclerView rewards = list(a, 0);
        // First page 10 rows, then 2 more on one load (12), and a further load adds none.
        waitRows(rewards, 10);
        // The first row is dated today, so the newest record comes first.
        assertTrue(texts(rewards).startsWith("已到账 | " + LocalDate.now() + " "));
        assertTrue(texts(rewards).contains("3.20"));
        loadMore(rewards);
        waitRows(rewards, 12);
        loadMore(rewards);
        settle(300);
        assertEquals(12, rewards.getAdapter().getItemCount());

        click(a, R.id.fl_index2);
        RecyclerView withdraws = list(a, 1);
        waitRows(withdraws, 2);
        assertTrue(texts(withdraws).contains("50.00"));
    }

    @Test
    public void withdrawalLowersBalanceAndIsListed() {
        JsonObject user = login();
        MyIncomeTabAc income = start(MyIncomeTabAc.class);
        click(income, R.id.do_withdraw_tv);
        Activity c = next();
        waitFor("withdraw info", () -> text(c, R.id.cash_balance_tv).equals("88.50"));
        assertTrue(text(c, R.id.cash_rules_tv).contains("实名认证"));
        // Each row pairs an amount with the toast it should bring, in the order the checks are
        // met: empty, zero, 0.01 over the 88.50 balance, then a valid 50 with no real name.
        String[][] checks = {{"", "请输入提现金额"}, {"0", "请输入正确的提现金额"}, {"88.51", "提现金额不能超过可提现余额"},
                {"50", "请先去实名认证"}};
        for (String[] check : checks) {
            type(c, R.id.et_cash_money, check[0]);
            click(c, R.id.cash_submit_tv);
            assertEquals(check[1], toast());
        }

        user.addProperty("id_real_name", "张三");
        // The screen is started again so that it loads the real name just set on the user.
        Activity c2 = start(c.getClass());
        waitFor("real name", () -> text(c2, R.id.cash_account_tv).equals("支付宝：未设置（张三）"));
        type(c2, R.id.et_cash_money, "50");
        click(c2, R.id.cash_submit_tv);
        assertEquals("请输入支付宝账号", toast());
        click(c2, R.id.cash_account_edit_tv);
        // The Alipay form comes filled with the real name.
        assertEquals("张三", text(c2, R.id.et_alipay_name));
        type(c2, R.id.et_alipay_account, "zhang@example.com");
        click(c2, R.id.submit_btn);
        assertEquals("支付宝：zhang@example.com（张三）", text(c2, R.id.cash_account_tv));
        // No payment account bound yet: the server's 4002 opens the payment accounts, which lead to the empty screen.
        click(c2, R.id.cash_submit_tv);
        // String.valueOf lets the wait run while peekNext() still returns null.
        waitFor("4002", () -> "请先绑定收款账号".equals(toast()) && String.valueOf(peekNext()).endsWith(".PaymentMethodShowAc"));
        // next() takes the payment-accounts screen, which then starts the empty-accounts screen.
        next();
        waitFor("empty accounts", () -> String.valueOf(peekNext()).endsWith(".PaymentMethodEmptyAc"));
        // The refused attempt leaves the balance at 88.5.
        assertEquals(88.5, user.get("money").getAsDouble(), 0);
        user.addProperty("ali_pay_account", "zhang@example.com");
        click(c2, R.id.cash_submit_tv);
        // 88.50 − 50 = 38.50, shown on screen and stored on the user.
        waitFor("balance drops", () -> text(c2, R.id.cash_balance_tv).equals("38.50"));
        assertEquals("提现申请已提交", toast());
        assertEquals(38.5, user.get("money").getAsDouble(), 0);

        click(income, R.id.fl_index2);
        RecyclerView withdraws = list(income, 1);
        // The new withdrawal joins the 2 existing ones, dated today and pending (审核中).
        waitRows(withdraws, 3);
        assertTrue(texts(withdraws).startsWith("审核中 | " + LocalDate.now() + " "));
        assertTrue(texts(withdraws).contains("50.00"));
    }

    @Test
    public void fansShowStatisticsAndBothTabs() {
        login();
        MyFansTabAc a = start(MyFansTabAc.class);
        waitFor("statistics", () -> text(a, R.id.my_fans_tv).equals("14"));
        // The grant figures 4 and 10 add up to the total of 14.
        assertEquals("3 | 1 | 4 | 10", text(a, R.id.today_new_add_fans_tv) + " | " + text(a, R.id.yestoday_new_add_fans_tv)
                + " | " + text(a, R.id.have_grant_fans_tv) + " | " + text(a, R.id.not_grant_fans_tv));
        RecyclerView direct = list(a, 0);
        waitRows(direct, 10);
        assertTrue(texts(direct).startsWith("张小凡 | 136****0001 | "));
        assertTrue(texts(direct).contains("已发放奖励"));
        loadMore(direct);
        // The direct-fans list pages like income: 10 rows, then 12.
        waitRows(direct, 12);

        click(a, R.id.fl_index2);
        RecyclerView indirect = list(a, 1);
        waitRows(indirect, 2);
        assertTrue(texts(indirect).startsWith("何平 | 135****0001 | "));
        assertTrue(texts(indirect).contains("高远"));
    }
}
