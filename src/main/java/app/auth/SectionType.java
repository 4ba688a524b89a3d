/*
 * Declares a single section kind, FeedArticleList, as an enum constant.
 */
package app.auth;

public enum SectionType {
    FeedArticleList
}
