package com.lanrarel.shared_resources.weatherdata.model

/** How grave a weather alert is, from least to most. */
enum class AlertSeverity {
    /**
     * Declared from least to most grave, so ordinal and compareTo rank alerts.
     */
    MINOR, MODERATE, SEVERE, EXTREME
}
