package ble

/** The report of a finished lock operation; the callers read nothing from it. */
class OpResultReportData
