package com.ixretec.ixretec.api.model

/**
 * A way to pick recipients (by group, street, role ...): its targets and how to word a choice.
 */
data class TargetCategory(
    val id: String,
    val name: String,
    val type: String?,
    val dataSource: DataSource?,
    val prefixStart: String?,
    val prefixDefault: String?,
    val targets: List<SelectedTarget>? = null,
    val selectedIncludedTargets: List<SelectedTarget> = emptyList(),
    val selectedExcludedTargets: List<SelectedTarget> = emptyList(),
) {
    enum class DataSource {
        @com.google.gson.annotations.SerializedName("local")
        LOCAL,
        @com.google.gson.annotations.SerializedName("remote")
        REMOTE
    }
}
