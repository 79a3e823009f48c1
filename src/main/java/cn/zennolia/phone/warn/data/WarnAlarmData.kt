package cn.zennolia.phone.warn.data

/**
 * 一次报警：WarnAlarmManager.warnAlarm 拉响它并记为当前报警
 */
class WarnAlarmData
