/*
 * Static holders that the fragment adapters and loader read directly, so each must be set first.
 */
package cn.bd.magicbox.data;

import cn.bd.magicbox.entity.Handbook;
import cn.bd.magicbox.entity.ReinforceGroup;
import cn.bd.magicbox.entity.StrategyData;

public final class AppData {

    public static StrategyData strategies;

    public static Handbook handbooks;

    public static ReinforceGroup reinforces;
}
