/*
 * Enumerates rules acceptance choices; only ACCEPT is defined.
 */
package rules

enum class RulesAcceptance {
    ACCEPT
}
