package app.state.repository

/**
 * Local item/comment state bound by AppModule2.provideStateRepository; callers use StateDAO directly,
 * so it asks nothing yet.
 */
interface StateRepository
