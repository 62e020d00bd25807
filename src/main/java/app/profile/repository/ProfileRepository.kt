package app.profile.repository

/**
 * Profile access bound by AppModule2.provideProfileRepository; no caller asks it for anything yet.
 */
interface ProfileRepository
