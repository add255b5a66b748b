/*
 * A money question of a turnover scheme that adds a currency, a VAT flag with its formatted text,
 * and an icon name to the shared question fields; createInstance answers it with a MoneyAnswer,
 * which validate checks.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;
import java.util.Currency;

/**
 * An amount of a turnover report, in the scheme's currency, with or without VAT.
 */
public class TurnoverField extends SurveyQuestion implements Serializable {
    private Currency currency;
    private boolean includingVAT;
    private String formattedVAT;
    private String icon;

    public TurnoverField() {
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public boolean getIncludingVAT() {
        return includingVAT;
    }

    public void setIncludingVAT(boolean includingVAT) {
        this.includingVAT = includingVAT;
    }

    public String getFormattedVAT() {
        return formattedVAT;
    }

    public void setFormattedVAT(String formattedVAT) {
        this.formattedVAT = formattedVAT;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Passes the stored icon name and the context to ModelIcons.iconResOf and returns its result
     * unchanged.
     */
    public int getIconRes(android.content.Context context) {
        return ModelIcons.iconResOf(context, icon);
    }

    /**
     * Returns a string resource id only when the field is required and the answer is empty; empty
     * covers a null answer, amount or raw value, or an empty raw value. A required field with a
     * null answer gives error_field_required, and the same answer on an optional field gives null.
     */
    public Integer validate(MoneyAnswer answer) {
        boolean empty = answer == null || answer.getAnswer() == null || answer.getAnswer().getRawValue() == null
                || answer.getAnswer().getRawValue().isEmpty();
        return empty && isRequired() ? com.ixretec.ixretec.R.string.error_field_required : null;
    }
}
