package cn.zennolia.phone.ui.page.main.alarm_switch

import cn.zennolia.phone.warn.data.WarnAlarmData

/**
 * 报警开关状态
 */
object AlarmSwitchObj {
    /**
     * 无障碍服务已开启
     */
    var accessStart = false

    /**
     * 关机菜单报警开关
     */
    var shoutEnable = false

    /**
     * 关机菜单出现时拉响的报警
     */
    var accessWarnAData: WarnAlarmData? = null
}
