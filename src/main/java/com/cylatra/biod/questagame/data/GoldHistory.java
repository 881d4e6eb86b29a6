/*
 * Maps one gold transaction from JSON into fields with snake_case keys. The amount is an int that
 * reads 0 when the key is missing. The timestamp stays raw text for the caller to parse.
 */
package com.cylatra.biod.questagame.data;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One gold transaction of the user, from /api/user/gold/history: its type (a deposit or a
 * withdrawal), the amount, a note saying what it was for and when it happened, as
 * "yyyy-MM-dd'T'HH:mm:ssZ".
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class GoldHistory {

    @JsonProperty("transaction_type")
    private String transactionType;
    @JsonProperty("gold_amount")
    private int goldAmount;
    private String note;
    @JsonProperty("created_at")
    private String createdAt;

    public GoldHistory() {
    }

    public String getTransactionType() {
        return transactionType;
    }

    public int getGoldAmount() {
        return goldAmount;
    }

    public String getNote() {
        return note;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
