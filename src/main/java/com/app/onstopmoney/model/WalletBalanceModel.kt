package com.app.onstopmoney.model

/**
 * The user's wallet balances (walletbalance), also cached raw in AppPref "wallet_balance". Gson fills it from the server's JSON.
 */
data class WalletBalanceModel(
    val mainWallet: String? = null,
    val aepsBalance: String? = null,
    val rewardWallet: String? = null,
    val commissionWallet: String? = null,
)
