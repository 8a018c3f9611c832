package wc

/** The payload of the label-data token (a JWT) that a bag tag is written with, parsed by Gson. */
class ApiConfig
