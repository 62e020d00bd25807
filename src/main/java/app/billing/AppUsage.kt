/*
 * Holds days since first install and the app start count, as built by UserUtil.appUsage.
 */
package app.billing

data class AppUsage(val days: Long, val sessions: Long)
