package com.by.yuquan.app.myselft.profit;

/**
 * 我的收益: the earnings screen. Its binding is the same as ProfitMainActivity1's, whose screen it
 * is.
 */
public class ProfitMainActivity extends ProfitMainActivity1 {
}
